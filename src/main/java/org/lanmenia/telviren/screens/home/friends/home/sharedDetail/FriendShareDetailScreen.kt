/*
 * Renders a friend's shared check-in detail, with a shared-element transition in and out and a
 * reaction dialog. The screen entry passes the view model's state to the content composable and
 * wires up navigation. The content turns state flows into Compose state and builds one
 * LaunchShareRequestLambda per composition. The navigation icon, system back and the
 * reaction-finished event all go through that lambda. A single TransitionProgress drives the enter
 * animation, the screen's shared-element modifier, the exit animation and whether the overlay
 * panel is drawn.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import animation.TransitionProgress
import animation.rememberTransitionProgress
import avatar.FriendAvatarTitle
import app.ui.buttons.IconTextButton as IconActionButton
import details.FriendCheckInDetails
import app.data.converter.Friend as FriendShare
import kotlinx.coroutines.flow.filterIsInstance
import org.lanmenia.telviren.screens.home.friends.home.FeelingReactionDialog
import java.time.LocalDateTime
import mood.MoodEntryCard
import app.navigation.handleNavigation
import org.lanmenia.telviren.util.SharedTransitionElement
import reaction.ReactionPrompt
import app.telviren.ui.StepperWithTitle as ScreenWithTopBar
import app.share.collectAsStateWithLifecycle as collectAsMutableState
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.screenBackground
import transition.TransitionDirection
import transition.UiState
import transition.rememberUiState
import transition.sharedElementTransition

/**
 * Avatar size for the friend shown in the top bar title.
 */
val AvatarSize = 40.dp

@Composable
fun FriendShareDetailScreen(navController: NavHostController, viewModel: FriendShareDetailViewModel = hiltViewModel()) {
    val state = viewModel.state
    FriendShareDetailScreenContent(state)
    handleNavigation(viewModel, navController)
}

@Composable
fun FriendShareDetailScreenContent(state: FriendShareDetailUiState) {
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Kept as State objects rather than delegated values, because SharedDetailPanel takes the
    // friend State itself and reads .value there.
    val friend = state.friend.collectAsMutableState()
    val checkIn = state.checkInDetail.collectAsMutableState()
    val sharedElement by state.sharedTransition.collectAsStateWithLifecycle()
    // Recomputed only when a different shared element arrives, so isValid stays stable across
    // other recompositions.
    val isValid = remember(sharedElement) { sharedElement.isValid }
    val sharedProgress = rememberTransitionProgress(400, 0, null)
    // Built on each recomposition with the current isValid, so the back paths only animate out
    // when a valid shared element exists.
    val launchShareRequest = LaunchShareRequestLambda(coroutineScope, isValid, sharedProgress, state)
    // Remembered per flow and lifecycle owner so the wrapped flow isn't rebuilt on each
    // recomposition; flowWithLifecycle stops upstream collection while the lifecycle is below
    // STARTED.
    val events = remember(state.eventsFLow, lifecycleOwner) { state.eventsFLow.flowWithLifecycle(lifecycleOwner.lifecycle).filterIsInstance<FriendShareDetailViewModel.ViewEvent>() }
    // Keyed on isValid, so collection restarts with the current lambda when validity changes and
    // otherwise runs for as long as this screen stays composed.
    LaunchedEffect(isValid) { collectShareStateSuspend(events, launchShareRequest) }
    val uiState by rememberUiState()
    var isLoading by remember { mutableStateOf(false) }
    var reacting by remember { mutableStateOf(false) }
    val emojis by state.groupedEmojis.collectAsStateWithLifecycle()
    // Re-runs whenever uiState changes, so isLoading always mirrors whether the current UI state
    // is Loading.
    LaunchedEffect(uiState) { isLoading = uiState is UiState.Loading }
    // derivedStateOf recomposes readers only when the boolean flips, e.g. progress 0.4 gives true
    // and 1.0 gives false.
    val hasSharedTransition by remember { derivedStateOf { sharedProgress.animatable.value < 1f } }
    // Runs the enter transition once the shared element is known to be valid
    LaunchedEffect(isValid) { if (isValid) sharedProgress.animateIn(null) }
    // Routes system back through the same exit path as the navigation icon, so it also animates
    // out first when valid.
    BackHandler { launchShareRequest() }
    ScreenWithTopBar(
        modifier = Modifier
            .statusBarsPadding()
            .sharedElementTransition(sharedElement, screenBackground(), TransitionDirection.IN) { sharedProgress.animatable.value },
        navigationIcon = {
            IconActionButton(2131232083) { launchShareRequest() }
        },
        title = {
            FriendAvatarTitle(
                friend.value?.name ?: "",
                friend.value?.getImageUri(),
                Modifier.padding(horizontal = LocalDimensions.current.screenPadding),
                size = AvatarSize
            )
        }
    ) { paddingValues ->
        Box {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingValues.calculateTopPadding())
                    .imePadding()
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Local copy lets the null check smart-cast, since checkIn.value is a property
                // read on a State.
                val checkInValue = checkIn.value
                if (checkInValue != null) {
                    // Shown only once a check-in exists; weight(1f) gives it the column height
                    // left over after the spacers and prompt.
                    FriendCheckInDetails(
                        friend.value?.name ?: "",
                        checkInValue,
                        Modifier
                            .weight(1f)
                            .padding(horizontal = LocalDimensions.current.screenPadding),
                        { sharedProgress.animatable.value },
                        isLoading,
                        null,
                        null
                    )
                }
                Spacer(Modifier.height(LocalDimensions.current.spacing))
                // Uses the first mood of the friend's last check-in, or an empty name when there
                // is none; tapping opens the reaction dialog.
                ReactionPrompt(
                    friend.value?.friendLastCheckInMoods?.firstOrNull()?.name ?: "",
                    stringResource(2131821631, friend.value?.name ?: ""),
                    Modifier.padding(
                        horizontal = LocalDimensions.current.horizontalPadding,
                        vertical = LocalDimensions.current.verticalPadding
                    ),
                    false,
                    { reacting = true }
                )
                Spacer(Modifier.height(LocalDimensions.current.spacing))
            }
        }
    }
    // Shared element overlay sits above the screen while the transition runs
    if (isValid && hasSharedTransition) {
        SharedDetailPanel(friend, sharedElement, sharedProgress)
    }
    // Local copy for the smart cast; the dialog needs a non-null friend, and dismissing it clears
    // reacting so it closes.
    val reactingTo = friend.value
    if (reacting && reactingTo != null) {
        FeelingReactionDialog(reactingTo, emojis, state.onReactToFeeling, state.onReplyToFeeling) { reacting = false }
    }
}

// ===== Shared-element panel =====

@Composable
private fun SharedDetailPanel(friend: State<FriendShare?>, sharedElement: SharedTransitionElement, sharedProgress: TransitionProgress) {
    // Sizes the panel from the shared element using the current density, so the overlay starts at
    // the element's bounds.
    val dpSize = sharedElement.dpSize(LocalDensity.current)
    val modifier = Modifier
        .size(dpSize.width, dpSize.height)
        .sharedElementTransition(sharedElement, screenBackground(), TransitionDirection.OUT) { sharedProgress.animatable.value }
    val title = friend.value?.name ?: ""
    val imageUri = friend.value?.getImageUri()
    val tags = friend.value?.tags ?: emptyList()
    // A Uri is built only when a check-in image URL exists; otherwise the card gets null.
    val uri = friend.value?.getCheckInImageUrl()?.let { Uri.parse(it) }
    // Falls back to the current time while the friend hasn't loaded.
    val date = friend.value?.sharedAt ?: LocalDateTime.now()
    val mood = friend.value?.friendLastCheckInMoods?.firstOrNull()

    MoodEntryCard(
        title = title,
        imageUri = imageUri,
        tags = tags,
        uri = uri,
        date = date,
        modifier = modifier,
        mood = mood
    )

}
