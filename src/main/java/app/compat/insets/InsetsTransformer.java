/*
 * Declares a single-method callback that maps one SurveyActions value to another.
 */
package app.compat.insets;

public interface InsetsTransformer {
   SurveyActions transformInsets(SurveyActions actions);
}
