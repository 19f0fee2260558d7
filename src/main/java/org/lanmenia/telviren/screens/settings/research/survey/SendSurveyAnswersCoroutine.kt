/*
 * Turns one state of the survey submission into UI changes on SurveyViewModel. Loading sets the
 * submitting flag. Success logs completion, clears the flag and opens the completed route. Error
 * clears the flag and shows a retry message.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import analytics.AnalyticsEvent
import org.lanmenia.telviren.R
import app.remote2.Resource
import surveynav.SurveyNavRoute

class SendSurveyAnswersCoroutine(val event: Resource<Unit>, val model: SurveyViewModel) {

    operator fun invoke() {
        when (event) {
            is Resource.Loading -> model.sendUiEvent(SurveyViewModel.UiEvent.SetSubmittingEvent(true))
            is Resource.Success -> {
                model.log.logEvent(AnalyticsEvent.SURVEY_COMPLETED, null)
                model.sendUiEvent(SurveyViewModel.UiEvent.SetSubmittingEvent(false))
                model.navigateTo(SurveyNavRoute.completed.route, false)
            }

            is Resource.Error -> {
                model.sendUiEvent(SurveyViewModel.UiEvent.SetSubmittingEvent(false))
                // The message text is read from string resources through the view model's
                // resourceManager.
                model.sendUiEvent(SurveyViewModel.UiEvent.ShowErrorEvent(model.resourceManager.getString(R.string.error_msg_body_please_retry)))
            }
        }
    }
}
