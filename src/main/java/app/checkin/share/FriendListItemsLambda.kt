/*
 * Builds the per-index content for the friend list: each index picks its PhotoBlurItem and shows
 * that friend in a FriendCard. The card is marked selected by the item's own flag, and taps go to
 * the ui state's friend-click handler.
 */
package app.checkin.share

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.data.converter.Friend
import app.data.selection.PhotoBlurItem
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

/**
 * One shared color state tints every card's indicator, and a null value falls back to onSurface.
 * Indices must stay within friends; LazyListBuilder ensures this by passing the list's size.
 */
fun friendListItemsLambda(
    friends: List<PhotoBlurItem<Friend>>,
    selectedFriendsState: MutableState<Color?>,
    viewModel: ShareCheckInUiState
): @Composable LazyItemScope.(Int) -> Unit = { i ->
    val photoBlurItem = friends[i]
    val friend = photoBlurItem.item
    val pair = selectedFriendsState.value
    FriendCard(
        friend = friend,
        showPhoto = photoBlurItem.isSelected,
        timestamp = pair ?: LocalAppColorPalette.current.onSurface,
        onSelect = FriendSelectLambda(viewModel),
    )
}
