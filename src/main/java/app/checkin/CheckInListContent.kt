/*
 * Renders one lazy-list item made of the step buttons and, below them, a check-in section that
 * appears with a scale-and-fade animation. The caller owns the state holders and callbacks. The
 * text field values are read during composition, so changes to them recompose this item. Taps on
 * the section first give haptic feedback and then forward to the screen state's new-check-in
 * handler.
 */
package app.checkin

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import animation.reveal.ScaleFadeReveal
import app.checkin.detail.CheckInSection
import app.nux.NuxStepButtons
import app.theme.AppDimensions
import app.util.triggerHapticFeedback
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState

/**
 * List item with the step buttons followed by the animated check-in section.
 */
@Composable
fun CheckInListContent(
    scope: LazyItemScope,
    screen: CheckInUiState,
    coroutineScope: CoroutineScope,
    lastItemIndex: MutableState<Int>,
    currentPageIndex: MutableState<Int>,
    primaryAccent: MutableState<Int?>,
    pillBackgroundColor: MutableState<List<CheckInAndDetails>>,
    context: Context,
    soundFeedbackEnabled: Boolean,
) = with(scope) {
    // The with(scope) wrapper makes fillParentMaxWidth and fillParentMaxHeight available, since
    // they exist only on LazyItemScope.
    NuxStepButtons(
        lastItemIndex.value,
        currentPageIndex.value,
        modifier = Modifier
            .padding(AppDimensions.appDimensions.current.horizontalPadding)
            .fillParentMaxWidth(1f),
        onSkip = screen.onUniqueFeelingsClick,
        onNextStep = screen.onDayStreaksClick,
    )

    // The section starts at 1.4 times its size and settles over 700 ms, driven in the passed
    // coroutine scope.
    ScaleFadeReveal(
        scope = coroutineScope,
        initialScale = 1.4f,
        durationMillis = 700
    ) {
        // The count comes from primaryAccent and the list from pillBackgroundColor. A null count
        // is passed through unchanged. The section takes at most 80% of the parent's height.
        CheckInSection(
            modifier = Modifier
                .padding(horizontal = AppDimensions.appDimensions.current.horizontalPadding)
                .fillParentMaxHeight(0.8f),
            checkInCount = primaryAccent.value,
            checkIns = pillBackgroundColor.value,
            onSelect = {
                triggerHapticFeedback(context = context, enabled = soundFeedbackEnabled)
                screen.onNewCheckInClick()
            }
        )
    }
}
