/*
 * A single answer: option id, text and an optional custom value.
 */
package survey

data class SurveyAnswer(
    val optionId: String,
    val text: String,
    val customValue: String?
)
