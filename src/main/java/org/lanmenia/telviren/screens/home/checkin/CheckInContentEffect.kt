/*
 * Collects the view model's UI events and applies each one to the feed list, the Reflect tooltip
 * or the enable modal; collectLatest cancels an event's handling, even mid-delay, once the next
 * event arrives.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package org.lanmenia.telviren.screens.home.checkin

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.converter.FeedItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel.UiEvent
import androidx.compose.foundation.lazy.LazyListState

suspend fun CheckInContentEffect(
    states: Flow<UiEvent>,
    sheetState: LazyListState,
    modalVisible: MutableState<Boolean>,
    tooltipState: TooltipState,
    visibleState: State<List<FeedItem>>,
) = states.collectLatest { event ->
    when (event) {
        is UiEvent.ScrollToTop -> {
            sheetState.scrollToItem(0, 0)
            // The callback, such as opening a pending route, runs only after the list sits at its
            // top.
            event.callback.invoke()
        }
        UiEvent.DisplayReflectTooltip -> {
            // Another event within this second cancels the branch, so no tooltip shows.
            delay(1000)
            val minPeek = visibleState.value.firstOrNull()?.data as? CheckInAndDetails
            // When the feed is empty or starts with a non-check-in item, the list moves to its
            // second item first.
            if (minPeek == null) {
                sheetState.scrollToItem(1, 0)
            }

            tooltipState.show(MutatePriority.Default)

        }
        UiEvent.DisplayReflectEnableModal -> {
            delay(1000)
            // The same one-second wait applies; a newer event within it prevents the modal.
            modalVisible.value = true
        }
    }
}
