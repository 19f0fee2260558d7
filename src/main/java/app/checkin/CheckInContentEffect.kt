package app.checkin

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Scrolls the check-in list to show the newly created/edited item.
 * If the item is at index 2 or later, scrolls to it with a negative offset of [density];
 * otherwise scrolls to index 1.
 */
internal suspend fun checkInContentEffect(
    checkInId: Long?,
    viewState: LazyListState,
    density: Float,
    scrollState: MutableState<List<FeedItem>>,
) {
    // A null or non-positive ID leaves the scroll position untouched.
    if (checkInId == null) return
    if (checkInId > 0) {
        val feeds = scrollState.value
        val index = feeds.indexOfFirst {
            val checkIn = (it.data as? CheckInAndDetails)?.id
            checkIn == checkInId
        }
        // An ID that is not found gives index -1 and scrolls to item 1. A density of 2.75 gives an
        // offset of -2 pixels.
        if (index >= 2) {
            viewState.scrollToItem(index, -density.toInt())
        } else {
            viewState.scrollToItem(1, 0)
        }
    }
}
