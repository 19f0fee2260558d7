/*
 * Composes one feed row for an entry past the first two, choosing the card by the type of
 * items[index].data. Check-ins use the same CARD and MOOD shared keys as the first list item, but
 * always get visibleCount 0, and onItemClick is passed as their onDelete handler. Journey steps
 * and weekly models get a full-width card padded by itemSpacing, and any other data draws nothing.
 */
package app.checkin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.checkin.detail.ShowMoodVideo
import app.checkin.detail.showCheckInDetail
import app.checkin.feed.UserJourneyStepCard
import app.data.converter.FeedItem
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState

/** Composes a list item based on its data type. */
@OptIn(ExperimentalSharedTransitionApi::class)
class ItemRowContent(
    private val items: List<FeedItem>,
    private val transitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val actions: CheckInUiState,
    private val onItemClick: (Long) -> Unit,
    private val showDetails: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index counts within the slice LazyListBuilder passes, takeLast(itemCount - 2), so index
        // 0 here is the third feed entry.
        when (val data = items[index].data) {
            is CheckInAndDetails -> {
                // Because the key scheme matches the first item, a check-in keeps one shared
                // identity whether it is drawn in the first item or in a row.
                val cardState = transitionScope.rememberSharedContentState(
                    CheckInSharedKey(data.id, CheckInSharedElement.CARD)
                )
                val cardModifier = with(transitionScope) {
                    Modifier.sharedBounds(cardState, animatedVisibilityScope)
                }
                    .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                    .padding(top = LocalAppDimensions.current.itemSpacing)
                    .fillMaxWidth()
                val moodModifier = with(transitionScope) {
                    Modifier.sharedElement(
                        rememberSharedContentState(CheckInSharedKey(data.id, CheckInSharedElement.MOOD)),
                        animatedVisibilityScope
                    )
                }
                // A card click reports only the check-in's id to onCheckInClick.
                val cardController: (CheckInAndDetails) -> Unit = { actions.onCheckInClick(it.id) }
                // The reflect handler is passed only while details are shown.
                val detailsHandler = if (showDetails.value) actions.onCheckInReflectClick else null
                // visibleCount 0 is the value CheckInListItemContent uses for an unselected card,
                // so rows never show a selected state, and onItemClick is always passed here.
                showCheckInDetail(
                    checkInDetail = data,
                    visibleCount = 0,
                    modifier = cardModifier,
                    detailModifier = moodModifier,
                    onItemClick = cardController,
                    onReflect = detailsHandler,
                    onTools = actions.onCheckInToolsClick,
                    onDelete = onItemClick
                )
            }

            is UserJourneyStep -> {
                // Unlike the first item, a row never uses firstItemSpacing; its top gap is always
                // itemSpacing.
                val modifier = Modifier
                    .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                    .padding(top = LocalAppDimensions.current.itemSpacing)
                    .fillMaxWidth()
                UserJourneyStepCard(data, modifier, null, false, actions.onMilestoneClick)
            }

            is WeeklyModel -> {
                // Weekly models use the same padding as journey steps, with clicks going to
                // onWeeklyReviewClick.
                ShowMoodVideo(
                    data,
                    Modifier
                        .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                        .padding(top = LocalAppDimensions.current.itemSpacing)
                        .fillMaxWidth(),
                    actions.onWeeklyReviewClick
                )
            }

            else -> Unit
        }
    }
}
