/*
 * Handles the end of a journey video. It stores the view model's current step in the journey
 * repository, logs a finished-watching analytics event with position and duration, then refreshes
 * the view model.
 */
package journey

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel

private suspend fun JourneyVideoViewModel.videoEnded(
    positionMs: Long,
    durationMs: Long
) {
    journeyRepository.setCurrentStep(stepNumber.value)

    logVideoWatched(
        event = AnalyticsEvent.LEARN_WATCH_FINISHED,
        positionMs = positionMs,
        durationMs = durationMs
    )

    viewModelRefresh()
}
