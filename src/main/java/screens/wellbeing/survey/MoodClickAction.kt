/*
 * Records one mood answer through the callbacks, then moves the survey forward by one page or ends
 * it. These steps run in the supplied scope, so invoke returns before they finish.
 */
package screens.wellbeing.survey

import androidx.compose.foundation.pager.PagerState
import model.MoodFrequency
import wellbeingsurvey.CheckInAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood

class MoodClickAction(
    private val scope: CoroutineScope,
    private val callbacks: CheckInAction,
    private val mood: String,
    private val moodSelection: MoodFrequency,
    private val pagerState: PagerState
) {
    operator fun invoke() {
        scope.launch {
            callbacks.setMoodScore(mood, moodSelection)
            // Short pause so the selection is visible before moving on
            delay(300L)
            // On the last page there is nothing left to scroll to, so the check-in is reported as
            // completed instead.
            if (pagerState.canScrollForward) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            } else {
                callbacks.checkInCompleted()
            }
        }
    }
}
