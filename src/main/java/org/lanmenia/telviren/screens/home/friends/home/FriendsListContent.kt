/*
 * Builds the friends home lazy list in a fixed order: a header, the check-in section, one row per
 * friend reaction, optional pending requests, one item per suggestion, the add-friend button and a
 * trailing spacer. It runs as a LazyListScope receiver and gives each section the same context,
 * dark-mode flag and callbacks. The expanded check-in, picked user and result message states are
 * shared with the check-in section.
 */
package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.runtime.MutableState
import android.content.Context
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.models.LoggedUser
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.data.converter.Friend
import app.data.converter.FriendReaction
import app.friends.FriendListItemContent
import app.friends.FriendListRowContent
import app.friends.spacerLambda
import androidx.compose.foundation.layout.PaddingValues

class FriendsListContent(
    private val items: List<FriendReaction>,
    private val pendingRequestItems: List<FriendReaction>,
    private val listState: PaddingValues,
    private val showAnimation: Boolean,
    private val imageUri: Uri?,
    private val backgroundUri: Uri?,
    private val expanded: MutableState<CheckInAndDetails?>,
    private val pickedImage: MutableState<LoggedUser?>,
    private val resultMessage: MutableState<List<FriendReaction>>,
    private val context: Context,
    private val darkMode: Boolean,
    private val callbacks: FriendHomeUiState,
    private val extraFriendList: List<FriendReaction>,
    private val suggestions: MutableState<List<Friend>>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(p1: LazyListScope) {
        p1.item {
            // The header receives the padding values held in listState.
            FriendsListHeader(listState)
        }
        p1.FriendCheckIn(
                imageUri,
                expanded,
                pickedImage,
                resultMessage,
                backgroundUri,
                showAnimation,
                context,
                darkMode,
                callbacks
            )
        // One lazy item per reaction; each item builds a row helper over the whole list and
        // renders the entry at its index.
        p1.items(
            count = items.size,
            itemContent = { FriendListRowContent(
                items,
                context,
                darkMode,
                callbacks
            ).Row(it) }
        )
        // With no pending requests the whole section is left out, so the extra friend list is not
        // shown either.
        if (pendingRequestItems.isNotEmpty())
            p1.ExtraReactionsSection(
                pendingRequestItems,
                extraFriendList,
                context,
                darkMode,
                callbacks
            )
        // Suggestions are read once here, so the item count and every item closure see the same
        // list.
        val suggestionList = suggestions.value
        p1.items(
            count = suggestionList.size,
            itemContent = { FriendListItemContent(
                suggestionList,
                context,
                darkMode,
                callbacks
            ).Item(it) }
        )
        // The add-friend button and the spacer always close the list, after the suggestions.
        p1.item { FriendsActionItem(callbacks).invoke(this) }
        p1.item(content = spacerLambda)
    }
}
