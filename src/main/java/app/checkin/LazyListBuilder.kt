/*
 * Fills a lazy list's scope in a fixed order: a header item from CheckInListContent, then one item
 * holding the first two entries when any feed items exist, then a keyed row for each entry past
 * the second, then a footer. The header states, context and selection flag go to the header. The
 * feed state, transition scopes and selection go to the item and row builders.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.checkin

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.data.converter.FeedItem
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState

/**
 * Rows are cut by itemCount, not by items.value.size, so the two must agree for each entry to
 * appear exactly once.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class LazyListBuilder(
    private val itemCount: Int,
    private val actions: CheckInUiState,
    private val coroutineScope: CoroutineScope,
    private val firstHeaderState: MutableState<Int>,
    private val secondHeaderState: MutableState<Int>,
    private val thirdHeaderState: MutableState<Int?>,
    private val fourthHeaderState: MutableState<List<CheckInAndDetails>>,
    private val context: Context,
    private val isSelectionActive: Boolean,
    private val items: MutableState<List<FeedItem>>,
    private val listState: LazyListState,
    private val graphicsLayerState: MutableLongState,
    private val showDetails: MutableState<Boolean>,
    private val transitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val selectedId: Long?,
    private val selectedCardState: TooltipState,
    private val onItemClick: (Long) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is emitted even when the feed is empty.
        scope.item {
            CheckInListContent(
                this,
                actions,
                coroutineScope,
                firstHeaderState,
                secondHeaderState,
                thirdHeaderState,
                fourthHeaderState,
                context,
                isSelectionActive
            )
        }
        // The two-entry first item is added only when there is at least one entry.
        if (items.value.isNotEmpty()) {
            scope.item {
                CheckInListItemContent(
                    listState,
                    context,
                    isSelectionActive,
                    graphicsLayerState,
                    itemCount,
                    items,
                    showDetails,
                    transitionScope,
                    animatedVisibilityScope,
                    selectedId,
                    selectedCardState,
                    actions,
                    onItemClick
                )(this)
            }
        }
        // Entries beyond the first two get a row each.
        if (itemCount > 2) {
            // Example: with itemCount 5, takeLast(3) gives entries 2, 3 and 4, since 0 and 1
            // already sit in the first item.
            val list = items.value.takeLast(itemCount - 2)
            // Row keys come from FeedItem.key through ItemKeyAdapter, so rows keep their identity
            // when entries shift. Compose rejects duplicate keys in one lazy list, so those keys
            // must be unique. Every row has the same null content type.
            scope.items(
                count = list.size,
                key = ItemKeyAdapter(ItemKeyFunction, list),
                contentType = { null }
            ) { index ->
                ItemRowContent(
                    list,
                    transitionScope,
                    animatedVisibilityScope,
                    actions,
                    onItemClick,
                    showDetails
                )(this, index)
            }
        }
        // The footer appears only when there is at least one entry.
        if (items.value.isNotEmpty()) {
            scope.item(content = CheckInListComposables.footer)
        }
    }
}
