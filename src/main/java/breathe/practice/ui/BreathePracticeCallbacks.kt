package breathe.practice.ui

import app.briralin.bookmark.FeedbackOption

/** What the practice screen's controls and player report. */
interface BreathePracticeCallbacks {
    fun onTogglePlayback()

    fun onPracticeEnd(durationMs: Long, elapsedMs: Long)

    fun onFeedbackOption(option: FeedbackOption)

    fun onOutroStart()
}
