/*
 * Declares a callback that takes a View and an InsetsCompat and returns the InsetsCompat to use.
 */
package app.compat.insets;

import android.view.View;

public interface WindowInsetsApplyListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat);
}
