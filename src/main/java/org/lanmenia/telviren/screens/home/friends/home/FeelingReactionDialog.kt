package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import app.feedback.ReplyBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.converter.Friend
import app.theme.LocalTypography
import emoji.showEmojiPanel
import org.lanmenia.telviren.R

/**
 * Reacting to [friend]'s shared feeling: the app's emoji panel (emoji/EmojiPanel.kt: four quick
 * emojis, the user's current reaction in the last slot, and a button that shows all of the app's
 * [emojis]) or a written reply (sent from its reply bar). Either choice, or cancelling, ends in [onDismiss].
 */
@Composable
fun FeelingReactionDialog(
    friend: Friend,
    emojis: Map<String, List<String>>,
    onReact: (Friend, String) -> Unit,
    onReply: (Friend, String) -> Unit,
    onDismiss: () -> Unit,
) {
    var showAll by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.friends_react)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                showEmojiPanel(
                    friend.myLastReaction?.emoji?.takeIf { it.isNotEmpty() },
                    Modifier.fillMaxWidth(),
                    fadeIn(),
                    false,
                    { emoji -> onReact(friend, emoji); onDismiss() },
                ) { showAll = !showAll }
                if (showAll) {
                    LazyVerticalGrid(GridCells.Fixed(7), Modifier.heightIn(max = 240.dp)) {
                        items(emojis.values.flatten()) { emoji ->
                            Text(
                                emoji,
                                Modifier.testTag("reaction_$emoji").clickable { onReact(friend, emoji); onDismiss() }.padding(4.dp),
                                style = LocalTypography.current.headlineSmall,
                            )
                        }
                    }
                }
                // The written reply: the first commit's reply bar (its send button or the keyboard's Done sends it).
                ReplyBar("", stringResource(R.string.friends_reply_hint), Modifier) { reply ->
                    if (reply.isNotBlank()) {
                        onReply(friend, reply.trim())
                        onDismiss()
                    }
                }
            }
        },
    )
}
