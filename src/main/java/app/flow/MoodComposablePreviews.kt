/*
 * Holds composable lambdas for previews, one of them empty.
 */
package app.flow

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.local.entity.Mood

internal object MoodComposablePreviews {
    val EmptyComposable: @Composable () -> Unit = {}

    /**
     * Renders one preview mood in a two-page pager with inert handlers and SUGGEST_ACTION
     * selected, so the card can be shown without a screen or view model.
     */
    val PreviewMoodCard: @Composable () -> Unit = {
        CheckInActionsContent(
            rememberPagerState(pageCount = TwoProvider),
            listOf(Mood.preview3),
            selectedAction = CheckInAction.SUGGEST_ACTION,
            onActionClick = IgnoreStringAction,
            onViewMoreOptionClick = IgnoreStateAction,
            onDismiss = NoOpAction,
        )
    }
}
