/*
 * Holds one remote survey question whose fields all have defaults; questionType maps its raw type
 * text to an enum.
 */
package org.lanmenia.telviren.data.remote.model

data class SurveyQuestionRemote(
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val options: List<SurveyOptionRemote>? = null,
) {
    /**
     * Matching is exact and case-sensitive, so "Radio", an empty type or any unlisted text gives
     * UNDEFINED.
     */
    val questionType: SurveyQuestionType get() = when (type) {
        "picker" -> SurveyQuestionType.PICKER
        "radio" -> SurveyQuestionType.RADIO
        "checkbox" -> SurveyQuestionType.CHECKBOX
        "postalCode" -> SurveyQuestionType.POSTAL_CODE
        else -> SurveyQuestionType.UNDEFINED
    }
}
