/*
 * Collects the tab's state flows, turns the view model's one-shot events into local dialog flags,
 * toasts or a share chooser, and lays out a scaffold whose list is built by FriendsListContent.
 * The add-friend, react and reply dialogs are drawn after the scaffold, driven by three remembered
 * flags that only the events set and only the dialogs' dismiss callbacks clear.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.util.LocalHapticFeedbackEnabled
import app.data.converter.FriendReaction
import android.net.Uri
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import app.remote2.Resource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel.Event

/**
 * The friends tab of a signed-in user: the top bar (the user's code and invite) over the first
 * commit's friends home list (FriendsListContent), with the add-friend, react and reply dialogs and
 * the messages its events open.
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
    // Each flow is collected only while the lifecycle is at least STARTED, so the values stop
    // updating while the tab is in the background.
    val friends by uiState.friendList.collectAsStateWithLifecycle()
    val code by myFriendCode.collectAsStateWithLifecycle()
    val lookup by addFriendState.collectAsStateWithLifecycle()
    val enteredCode by uiState.friendCode.collectAsStateWithLifecycle()
    val adding by uiState.isLoading.collectAsStateWithLifecycle()
    val emojis by uiState.groupedEmojis.collectAsStateWithLifecycle()
    // The dialog flags live in plain remember, so they reset to closed if the composable leaves
    // composition.
    var showAddFriend by remember { mutableStateOf(false) }
    var replyTo by remember { mutableStateOf<Friend?>(null) }
    var reactTo by remember { mutableStateOf<Friend?>(null) }

    // Keyed on the flow instance: a new eventsFlow cancels this collector and starts one on the
    // new flow.
    LaunchedEffect(uiState.eventsFlow) {
        uiState.eventsFlow.collect { event ->
            when (event) {
                // A deep link and the explicit request both open the same friend-code dialog.
                Event.DisplayEnterFriendCodeDialog, Event.AddFriendFromDeepLink -> showAddFriend = true
                // Closing the dialog and clearing the entered code together means the next opening
                // starts with empty code boxes.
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
                // The card's Nudge (RequestAction.Nudge) names the friend in the view model's selectedFriend (addedFriend here)
                Event.DisplayNudgeDialog -> uiState.addedFriend.value?.let(uiState.onNudge)
                else -> Unit
            }
        }
    }

    // The friends' reactions to the user's latest check-in: the first two as rows, the others in the
    // see-all section (three of their pictures)
    val reactions = friends.mapNotNull { it.friendLastReaction }.filter { it.emoji.isNotEmpty() || it.comment.isNotEmpty() }
    // With five reactions, two become rows, three go here, and take(3) below shows all three
    // pictures; with six, four are here but only three pictures show.
    val extraReactions = reactions.drop(2)
    val user by uiState.currentUser.collectAsStateWithLifecycle()
    val checkIn by uiState.lastCheckIn.collectAsStateWithLifecycle()
    // Each holder is created once and overwritten on every recomposition. FriendsListContent keeps
    // the same State objects while their values track the latest collected data, and the initial
    // null or empty value is replaced before anything reads it.
    val checkInState = remember { mutableStateOf<CheckInAndDetails?>(null) }.apply { value = checkIn }
    val userState = remember { mutableStateOf<LoggedUser?>(null) }.apply { value = user }
    val reactionsState = remember { mutableStateOf<List<FriendReaction>>(emptyList()) }.apply { value = reactions }
    val friendsState = remember { mutableStateOf<List<Friend>>(emptyList()) }.apply { value = friends }
    // The padding the scaffold computes for the top bar reaches the list as padding, where
    // FriendsListHeader uses its top part.
    Scaffold(
        modifier = Modifier.fillMaxSize().testTag("friends_home"),
        containerColor = colors.background,
        topBar = {
            Column(Modifier.fillMaxWidth().background(colors.background).statusBarsPadding()) {
                // The title's weight(1f) takes the free width and pushes the action buttons to the
                // row's end.
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.friends_home_title), Modifier.weight(1f), style = typography.headlineMedium, color = colors.primaryText)
                    // The first commit's top bar action: the add-friend button
                    TopAppBarActions(uiState)
                    // Account settings is opened straight from the ui state, not through an event.
                    IconButton(onClick = uiState.onOpenAccountSettings) {
                        Icon(painterResource(R.drawable.ic_account_circle), stringResource(R.string.manage_account), tint = colors.primaryText)
                    }
                }
                // The first padding sits outside the rounded background as a margin, and the
                // second insets the text inside it; swapping them would move the margin inside the
                // card.
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).background(colors.surfaceA, RoundedCornerShape(16.dp)).padding(16.dp)) {
                    // The user's friend code, from myFriendCode, is formatted into the heading.
                    Text(stringResource(R.string.friend_code_heading, code), style = typography.titleMedium, color = colors.primaryText)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Invite calls the onShareInvite parameter; the ShareInvite event handled
                        // above builds the chooser text from the link and the current code.
                        TextButton(onClick = onShareInvite) { Text(stringResource(R.string.invite_text), color = colors.accentStart) }
                        TextButton(onClick = uiState.onMyFeelingClick) { Text(stringResource(R.string.friends_my_feeling), color = colors.accentStart) }
                    }
                }
            }
        },
    ) { padding ->
        // The first commit's friends home list: the header, the user's own check-in with the
        // reactions to it, the friends' cards (requests among them), the add-friend button
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = FriendsListContent(
                reactions.take(2),
                extraReactions,
                padding,
                true,
                // the stored picture's path in the storage bucket (as the profile picture screen reads it)
                user?.photoUrl?.takeIf { it.isNotEmpty() }?.let { Uri.parse("https://storage.googleapis.com/app-bucket.example$it") },
                null,
                checkInState,
                userState,
                reactionsState,
                context,
                LocalHapticFeedbackEnabled.current,
                uiState,
                extraReactions.take(3),
                friendsState,
            ),
        )
    }

    // Visibility is decided here alone, so the dialog section below is always given isShow = true.
    if (showAddFriend) {
        // The app's friend-code dialog (six code boxes, then the found friend's card): a full-screen
        // overlay, shown in a window of its own so it covers the tab.
        val dismiss = { showAddFriend = false; uiState.onClearFriendCode() }
        // usePlatformDefaultWidth = false drops the platform's dialog width limit so the section
        // can fill the window.
        Dialog(onDismissRequest = dismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // uiState here receives the dismiss lambda, so closing from inside the section also
            // clears the entered code.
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
    // A react event stores the friend; the dialog's onDismiss, also called after a reaction or
    // reply is sent, sets it back to null and closes it.
    reactTo?.let { friend ->
        FeelingReactionDialog(friend, emojis, uiState.onReactToFeeling, uiState.onReplyToFeeling) { reactTo = null }
    }
    // A reply event opens the same reaction dialog, which also holds the reply bar; its dismiss
    // clears only replyTo.
    replyTo?.let { friend ->
        FeelingReactionDialog(friend, emojis, uiState.onReactToFeeling, uiState.onReplyToFeeling) { replyTo = null }
    }
}
