/*
 * Models the answer for one question: several options, one option in two variants, nothing, or a
 * slider value. Only the two selection types are data classes.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import surveyoption.SurveyOption

sealed class SurveyAnswer {
    data class MultipleSelection(val selectedOptions: List<SurveyOption>) : SurveyAnswer()

    class OptionAnswer(val selectedOption: SurveyOption?) : SurveyAnswer()

    data class SingleSelection(val selectedOption: SurveyOption?) : SurveyAnswer()

    object NoSelection : SurveyAnswer()

    class SliderAnswer(val sliderValue: Int?) : SurveyAnswer()
}
