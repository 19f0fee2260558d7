package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

/** The space below the friends home list, clear of the bottom bar (app/friends/SpacerItem.kt). */
val SpacerHeight = 80.dp

/** The friends home list's first item: clear of the scaffold's top bar ([paddingValues]). */
@Composable
fun FriendsListHeader(paddingValues: PaddingValues) {
    Spacer(Modifier.padding(top = paddingValues.calculateTopPadding()))
}

/** The friends home list's last action: add a friend (the add-friend dialog). */
@Composable
fun AddFriendButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.friends_add_button), color = LocalAppColorPalette.current.accentStart)
    }
}
