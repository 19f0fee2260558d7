/*
 * Composable list entry that lays out the add-friend button across the full width and hands its
 * clicks to the screen callbacks.
 */
package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppDimensions

class FriendsActionItem(private val callbacks: FriendHomeUiState) {
    @Composable
    fun invoke(p1: LazyItemScope) {
        AddFriendButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimensions.appDimensions.current.topPadding),
            onClick = callbacks.onAddFriendClick,
        )
    }
}
