/*
 * Composes the lazy list's first feed item: a column holding up to the first two feed entries,
 * each drawn by its data type, then a spacer that keeps the column two cards tall while fewer
 * entries exist. The column's graphics layer block comes from GraphicsLayerScale, built from the
 * list state, context, selection flag and a shared long state. Check-ins get shared-bounds and
 * shared-element modifiers keyed by their id so they can animate between views. Their display
 * mode, tooltip state and click handler depend on whether their id matches selectedId.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.checkin

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.checkin.detail.ShowMoodVideo
import app.checkin.detail.showCheckInDetail
import app.checkin.feed.CheckInCardHeight
import app.checkin.feed.UserJourneyStepCard
import app.data.converter.FeedItem
import app.theme.LocalAppDimensions
import kotlin.math.abs
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState

/** First list item: the two newest entries in one column, padded to the height of two cards. */
@OptIn(ExperimentalSharedTransitionApi::class)
class CheckInListItemContent(
    private val listState: LazyListState,
    private val context: Context,
    private val isSelectionActive: Boolean,
    private val graphicsLayerState: MutableLongState,
    private val itemCount: Int,
    private val items: MutableState<List<FeedItem>>,
    private val showDetails: MutableState<Boolean>,
    private val transitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val selectedId: Long?,
    private val selectedCardState: TooltipState,
    private val actions: CheckInUiState,
    private val onItemClick: (Long) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .graphicsLayer(GraphicsLayerScale(listState, context, isSelectionActive, graphicsLayerState))
                .fillMaxWidth()
        ) {
            // Keying on the list and the details flag gives the block a new identity when either
            // changes, so values remembered inside, such as the shared content states, start over
            // for the new list.
            key(items.value, showDetails.value) {
                // take(2) on a shorter list returns only what exists, so with one entry one card
                // is drawn and the spacer below makes up the rest.
                items.value.take(2).forEachIndexed { index, item ->
                    when (val data = item.data) {
                        is CheckInAndDetails -> {
                            // The key pairs the check-in id with CARD, and a matching key under
                            // the same transition scope lets the card's bounds animate between the
                            // two places.
                            val cardState = transitionScope.rememberSharedContentState(
                                CheckInSharedKey(data.id, CheckInSharedElement.CARD)
                            )
                            val cardModifier = with(transitionScope) {
                                Modifier.sharedBounds(cardState, animatedVisibilityScope)
                            }
                                .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                                .padding(top = LocalAppDimensions.current.itemSpacing)
                                .fillMaxWidth()
                            // The mood gets its own key, MOOD, so it moves as a separate shared
                            // element inside the card's transition.
                            val moodModifier = with(transitionScope) {
                                Modifier.sharedElement(
                                    rememberSharedContentState(CheckInSharedKey(data.id, CheckInSharedElement.MOOD)),
                                    animatedVisibilityScope
                                )
                            }
                            // 0 = not selected, 1 = selected, 2 = selected with details shown
                            val displayMode =
                                if (selectedId == null || selectedId != data.id) 0
                                else if (showDetails.value) 2
                                else 1
                            // Only the selected card receives the tooltip state; every other card
                            // gets null.
                            val cardState2 =
                                if (selectedId == null || selectedId != data.id) null else selectedCardState
                            // A card click reports only the check-in's id to onCheckInClick.
                            val cardController: (CheckInAndDetails) -> Unit = { actions.onCheckInClick(it.id) }
                            // The reflect handler goes to every card while details are shown, not
                            // only to the selected one.
                            val detailsHandler = if (showDetails.value) actions.onCheckInReflectClick else null
                            // Example: with selectedId 7 and details shown, card 7 gets mode 2,
                            // the tooltip state and a null click callback, while card 9 gets mode
                            // 0, null and onItemClick.
                            val callbacks =
                                if (selectedId == null || selectedId != data.id) onItemClick else null
                            showCheckInDetail(
                                data,
                                displayMode,
                                cardModifier,
                                moodModifier,
                                cardState2,
                                cardController,
                                detailsHandler,
                                actions.onCheckInToolsClick,
                                callbacks
                            )
                        }

                        is UserJourneyStep -> {
                            // The top gap depends on position: the entry at index 0 uses
                            // firstItemSpacing and the second uses itemSpacing. Check-in cards
                            // above always use itemSpacing.
                            val modifier = Modifier
                                .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                                .padding(
                                    top = if (index == 0) {
                                        LocalAppDimensions.current.firstItemSpacing
                                    } else {
                                        LocalAppDimensions.current.itemSpacing
                                    }
                                )
                            UserJourneyStepCard(data, modifier, null, false, actions.onMilestoneClick)
                        }

                        is WeeklyModel -> {
                            // Same position rule as journey steps: firstItemSpacing on top at
                            // index 0, itemSpacing after.
                            val modifier = Modifier
                                .padding(horizontal = LocalAppDimensions.current.itemSpacing)
                                .padding(
                                    top = if (index == 0) {
                                        LocalAppDimensions.current.firstItemSpacing
                                    } else {
                                        LocalAppDimensions.current.itemSpacing
                                    }
                                )
                            // Weekly models are drawn by ShowMoodVideo, with clicks going to
                            // onWeeklyReviewClick.
                            ShowMoodVideo(data, modifier, actions.onWeeklyReviewClick)
                        }

                        else -> Unit
                    }
                }
            }
            // Keeps room for two cards while fewer entries exist.
            if (itemCount < 2) {
                // The height comes from itemCount, not from how many cards were drawn. Example:
                // itemCount 1 gives one CheckInCardHeight, and itemCount 0 gives two.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(CheckInCardHeight * abs(2 - itemCount))
                )
            }
        }
    }
}
