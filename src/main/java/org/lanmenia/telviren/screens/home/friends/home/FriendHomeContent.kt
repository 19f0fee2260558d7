package org.lanmenia.telviren.screens.home.friends.home

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.friendcode.dialog.showFriendSection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import app.remote2.Resource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event
import org.lanmenia.telviren.util.SharedTransitionElement

/**
 * The friends tab of a signed-in user: the user's code and invite, friend requests, and each
 * friend with the feeling they shared last (react, reply, nudge, open it or the friend's
 * close-up), with the add-friend dialog the events open.
 */
@Composable
fun FriendHomeContent(
    uiState: FriendHomeUiState,
    myFriendCode: StateFlow<String>,
    addFriendState: StateFlow<Resource<Friend>?>,
    onShareInvite: () -> Unit,
) {
    val context = LocalContext.current
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    val friends by uiState.friendList.collectAsStateWithLifecycle()
    val code by myFriendCode.collectAsStateWithLifecycle()
    val lookup by addFriendState.collectAsStateWithLifecycle()
    val enteredCode by uiState.friendCode.collectAsStateWithLifecycle()
    val adding by uiState.isLoading.collectAsStateWithLifecycle()
    val emojis by uiState.groupedEmojis.collectAsStateWithLifecycle()
    var showAddFriend by remember { mutableStateOf(false) }
    var replyTo by remember { mutableStateOf<Friend?>(null) }
    var reactTo by remember { mutableStateOf<Friend?>(null) }

    LaunchedEffect(uiState.eventsFlow) {
        uiState.eventsFlow.collect { event ->
            when (event) {
                Event.DisplayEnterFriendCodeDialog, Event.AddFriendFromDeepLink -> showAddFriend = true
                Event.FriendAdded -> {
                    showAddFriend = false
                    uiState.onClearFriendCode()
                    Toast.makeText(context, R.string.friends_added, Toast.LENGTH_SHORT).show()
                }
                is Event.SuccessfulNudge ->
                    Toast.makeText(context, context.getString(R.string.friends_nudge_sent, event.friendName), Toast.LENGTH_SHORT).show()
                is Event.DisplayReactToFeelingDialog -> reactTo = event.selectedFriend
                is Event.DisplayReplyToFeelingDialog -> replyTo = event.selectedFriend
                is Event.ShareInvite -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.friend_link_with_code, event.link, code)),
                        null,
                    ),
                )
                else -> Unit
            }
        }
    }

    val requests = friends.filter { it.status != FriendshipStatus.ACCEPTED }
    val accepted = friends.filter { it.status == FriendshipStatus.ACCEPTED }
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colors.background).statusBarsPadding().testTag("friends_home"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.friends_home_title), Modifier.weight(1f), style = typography.headlineMedium, color = colors.primaryText)
                // The first commit's top bar action: the add-friend button
                TopAppBarActions(uiState)
                IconButton(onClick = uiState.onOpenAccountSettings) {
                    Icon(painterResource(R.drawable.ic_account_circle), stringResource(R.string.manage_account), tint = colors.primaryText)
                }
            }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).background(colors.surfaceA, RoundedCornerShape(16.dp)).padding(16.dp)) {
                Text(stringResource(R.string.friend_code_heading, code), style = typography.titleMedium, color = colors.primaryText)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onShareInvite) { Text(stringResource(R.string.invite_text), color = colors.accentStart) }
                    TextButton(onClick = uiState.onMyFeelingClick) { Text(stringResource(R.string.friends_my_feeling), color = colors.accentStart) }
                }
            }
        }
        if (requests.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.friends_requests_title)) }
            items(requests, key = { it.documentId }) { friend ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(friend.name, Modifier.weight(1f), style = typography.bodyLarge, color = colors.primaryText)
                    if (friend.status == FriendshipStatus.PENDING) {
                        TextButton(onClick = { uiState.onAcceptFriendshipRequest(friend) }) { Text(stringResource(R.string.common_accept)) }
                        TextButton(onClick = { uiState.onDenyFriendshipRequest(friend) }) { Text(stringResource(R.string.friends_request_deny)) }
                    } else {
                        Text(stringResource(R.string.friends_request_sent), style = typography.bodySmall, color = colors.secondaryText)
                        TextButton(onClick = { uiState.onUndoFriendshipRequest(friend) }) { Text(stringResource(R.string.friends_request_undo)) }
                    }
                }
            }
        }
        item { SectionTitle(stringResource(R.string.friends_list_title)) }
        if (accepted.isEmpty()) {
            item { Text(stringResource(R.string.friends_empty), Modifier.padding(horizontal = 16.dp), color = colors.secondaryText) }
        }
        items(accepted, key = { it.documentId }) { friend -> FriendFeelingCard(friend, uiState) }
        item { Spacer(Modifier.padding(40.dp)) }
    }

    if (showAddFriend) {
        // The app's friend-code dialog (six code boxes, then the found friend's card): a full-screen
        // overlay, shown in a window of its own so it covers the tab.
        val dismiss = { showAddFriend = false; uiState.onClearFriendCode() }
        Dialog(onDismissRequest = dismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            showFriendSection(
                code = enteredCode,
                isShow = true,
                isContinue = adding,
                friendState = lookup,
                onAddFriend = uiState.onAddFriend,
                onConfirmAddFriend = uiState.onConfirmAddFriend,
                uiState = dismiss,
            )
        }
    }
    reactTo?.let { friend ->
        FeelingReactionDialog(friend, emojis, uiState.onReactToFeeling, uiState.onReplyToFeeling) { reactTo = null }
    }
    replyTo?.let { friend ->
        FeelingReactionDialog(friend, emojis, uiState.onReactToFeeling, uiState.onReplyToFeeling) { replyTo = null }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(horizontal = 16.dp), style = LocalTypography.current.titleMedium, color = LocalAppColorPalette.current.secondaryText)
}

@Composable
private fun FriendFeelingCard(friend: Friend, uiState: FriendHomeUiState) {
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    var bounds by remember { mutableStateOf(Rect.Zero) }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .background(colors.surfaceA, RoundedCornerShape(16.dp))
            .onGloballyPositioned { bounds = it.boundsInRoot() }
            .clickable {
                uiState.onOpenCardDetail(friend, SharedTransitionElement(bounds.left, bounds.top, bounds.width.toInt(), bounds.height.toInt()))
            }
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(friend.name, Modifier.weight(1f).clickable { uiState.onOpenCloseUpLayoutModal(friend) }, style = typography.titleMedium, color = colors.primaryText)
        }
        val moods = friend.friendLastCheckInMoods
        if (moods.isEmpty()) {
            Text(stringResource(R.string.friends_no_feeling), style = typography.bodyMedium, color = colors.secondaryText)
        } else {
            Text(
                stringResource(R.string.friend_format, friend.name) + " " + moods.joinToString(", ") { it.capitalizedName },
                style = typography.bodyLarge,
                color = colors.primaryText,
            )
            if (friend.comment.isNotEmpty()) Text(friend.comment, style = typography.bodyMedium, color = colors.secondaryText)
            if (friend.tags.isNotEmpty()) Text(friend.tags.joinToString(" · "), style = typography.bodySmall, color = colors.secondaryText)
        }
        friend.friendLastReaction?.takeIf { it.emoji.isNotEmpty() || it.comment.isNotEmpty() }?.let { reaction ->
            Text(
                stringResource(R.string.friends_reaction_from, reaction.friendName, reaction.emoji.ifEmpty { reaction.comment }),
                style = typography.bodySmall,
                color = colors.secondaryText,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            if (moods.isNotEmpty()) {
                TextButton(onClick = { uiState.onOpenReactToFeelingDialog(friend) }) {
                    Text(friend.myLastReaction?.emoji?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.friends_react))
                }
                TextButton(onClick = { uiState.onOpenReplyToFeelingDialog(friend) }) { Text(stringResource(R.string.friends_reply)) }
            }
            TextButton(onClick = { uiState.onNudge(friend) }) { Text(stringResource(R.string.friends_nudge)) }
        }
    }
}

