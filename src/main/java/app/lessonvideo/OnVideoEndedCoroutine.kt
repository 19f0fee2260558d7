/*
 * Runs the steps that follow the end of a lesson video. It records the current chapter as the
 * journey step, logs a completion event with the final position and duration, then navigates to
 * the rate-strategy screen for the same lesson, theme and origin.
 */
package app.lessonvideo

import analytics.AnalyticsEvent
import app.briralin.bookmark.RateStrategyToolRoute
import org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel

class OnVideoEndedCoroutine(
    private val model: LessonVideoViewModel,
    private val positionMs: Long,
    private val durationMs: Long
) {

    suspend operator fun invoke() {
        // The chapter is read at call time and saved as the step index before analytics and
        // navigation happen.
        val chapterNumber = model.chapterNumber.value
        model.journeyRepository.setCurrentStep(
            stepIndex = chapterNumber
        )
        model.trackVideoEvent(AnalyticsEvent.TOOL_COMPLETED, positionMs, durationMs)
        val rateStrategyToolScreen = RateStrategyToolRoute.buildRoute(
            lessonId = model.lessonId,
            theme = model.toolTheme,
            originScreen = model.originScreen
        )
        model.navigator.navigateTo(rateStrategyToolScreen, false)
    }
}
