/*
 * Groups a list of SurveyAnswer values under a question title.
 */
package survey

data class SurveyAnswerWrapper(
    val titleQuestion: String,
    val answers: List<SurveyAnswer>
)
