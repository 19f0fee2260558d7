/*
 * Declares a callback that receives a View and a SurveyActions value and returns a SurveyActions
 * result.
 */
package app.compat.insets;

import android.view.View;

public interface OnApplyInsetsCallback {
   SurveyActions onApplyInsets(View view, SurveyActions actions);
}
