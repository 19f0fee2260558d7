/*
 * Fills a lazy list with one row per friend, reading the friend list from state and delegating
 * each row's content to friendListItemsLambda.
 */
package app.checkin.share

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.data.converter.Friend
import app.data.selection.PhotoBlurItem
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

class LazyListBuilder(
    private val friendsState: MutableState<List<PhotoBlurItem<Friend>>>,
    private val selectedFriendsState: MutableState<Color?>,
    private val viewModel: ShareCheckInUiState
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The list is read once and captured, so the count and the item content index the same
        // snapshot.
        val list = friendsState.value
        val size = list.size
        // The arguments are count, key, content type and content; a null key makes items keyed by
        // position, and NullLambda gives every item a null content type.
        lazyListScope.items(
            size,
            null,
            { index -> NullLambda.Instance(list[index]) },
            friendListItemsLambda(list, selectedFriendsState, viewModel)
        )
    }
}
