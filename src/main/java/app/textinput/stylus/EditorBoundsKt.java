/*
 * Creates an empty EditorBoundsInfo builder for callers to fill in.
 */
package app.textinput.stylus;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsKt {
    public static final EditorBoundsInfo.Builder newEditorBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }

}
