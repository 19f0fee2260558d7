/*
 * Draws the bottom sheet for sharing a check-in and turns its taps into calls on a
 * ShareCheckInUiState. The entry composable hands the view model's state to the content and lets
 * uiEventHandler turn that view model's events into NavController navigation. The content collects
 * the state's flows with lifecycle awareness and derives visibility, prompt and mood colour from
 * them. It lays out a title row, one card per visibility choice and a friend picker, plus a bottom
 * section chosen by the tab. The sheet hides the app's nav bar through a MainViewModel scoped to
 * the host activity, and it shows a confirmation when the state's event flow emits.
 */
package org.lanmenia.telviren.screens.home.checkin.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import backhandler.BackPressHandler
import app.ui.buttons.Button as MoodMeterButton
import buttons.MoodMeterIconButton
import app.share.findActivity
import app.share.clickableComposed as noRippleClickable
import app.data.converter.toColor
import app.navigation.handleNavigation as uiEventHandler
import org.lanmenia.telviren.screens.main.MainViewModel
import app.checkin.share.CheckInCard
import sharing.ShareConfirmation
import sharing.ShareFriendItem
import sharing.ShareOptions
import app.checkin.share.ShareTab
import app.checkin.share.ShareVisibility
import app.checkin.share.labelRes
import app.theme.AppTheme as MoodMeterTheme
import toggles.IconSwitchRow
import app.ui.settings.SwitchRow
import androidx.navigation.NavController

@Composable
fun ShareCheckInScreen(
    navController: NavController,
    viewModel: ShareCheckInViewModel = hiltViewModel()
) {
    // The content reads only the state holder; navigation comes from uiEventHandler, which is
    // given the same view model.
    ShareCheckInContent(viewModel.uiState)
    uiEventHandler(
        viewModel = viewModel,
        navController = navController
    )
}

@Composable
fun ShareCheckInContent(
    uiState: ShareCheckInUiState,
    mainViewModel: MainViewModel = hiltViewModel(LocalContext.current.findActivity() as androidx.activity.ComponentActivity)
) {
    val isLoading by uiState.isLoading.collectAsStateWithLifecycle()
    val checkIn by uiState.checkIn.collectAsStateWithLifecycle()
    val friendList by uiState.friendList.collectAsStateWithLifecycle()
    val sharingPreferences by uiState.sharingPreferences.collectAsStateWithLifecycle()
    val selectedFriendsCount by uiState.selectedFriendsCount.collectAsStateWithLifecycle()
    val moods by uiState.moods.collectAsStateWithLifecycle()
    val selectedFriends by uiState.selectedFriends.collectAsStateWithLifecycle()
    // The flag is rebuilt whenever the list or the count changes. For example, with 3 friends and
    // a count of 3 it is true, and tapping the toggle below then calls deselectAllFriends.
    val allFriendsSelected = remember(friendList, selectedFriendsCount) {
        mutableStateOf(selectedFriendsCount == friendList.size)
    }
    var showShareConfirmation by remember { mutableStateOf(false) }
    val showOptions by uiState.showOptions.collectAsStateWithLifecycle()
    // These values are keyed on the collected preferences, so each new emission replaces them;
    // they are never written from this screen.
    val visibility by remember(sharingPreferences) { mutableStateOf(sharingPreferences.visibility) }
    val sharePrompt by remember(sharingPreferences) { mutableStateOf(sharingPreferences.sharePrompt) }
    // Only the first mood's category gives the colour for every friend row; with no moods it is
    // null.
    val moodColor by remember(moods) { mutableStateOf(moods.firstOrNull()?.moodCategory?.toColor()) }
    val shareTab = uiState.shareTab
    // Title resource for each tab, by declaration order
    val titleRes = remember(shareTab) {
        // Any ordinal beyond 2 throws, so adding a constant to ShareTab needs a branch here and in
        // the bottom section.
        when (shareTab.ordinal) {
            0 -> 2131820859
            1 -> 2131820858
            2 -> 2131820822
            else -> throw NoWhenBranchMatchedException()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The nav bar is hidden each time the screen returns to ON_START, for example after the
        // app comes back from the background.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                mainViewModel.hideNavBar()
            }
        }
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        // hideNavBar is also called directly when the lifecycle is already RESUMED as the effect
        // starts.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            mainViewModel.hideNavBar()
        }

        // Removing the observer on dispose, or when the owner changes, stops a lifecycle that is
        // gone from still calling hideNavBar.
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Events are only delivered while the screen is at least started
    val events = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    LaunchedEffect(Unit) {
        // Whatever an event carries is ignored; any emission shows the confirmation. Nothing in
        // this screen sets the flag back to false.
        events.collect { showShareConfirmation = true }
    }

    // A system back press goes to the same navigateBack callback as the icon buttons.
    BackPressHandler(null, uiState.navigateBack)

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .background(
                color = MoodMeterTheme.colors.background,
                shape = RoundedCornerShape(
                    topStart = MoodMeterTheme.spacing.cornerRadius,
                    topEnd = MoodMeterTheme.spacing.cornerRadius
                )
            )
            .fillMaxWidth()
    ) {
        // On the settings tab the back button sits on its own line above the title. The other tabs
        // put their close button at the end of the title row instead.
        if (shareTab == ShareTab.SETTINGS) {
            MoodMeterIconButton(
                icon = 2131232045,
                modifier = Modifier.padding(
                    start = MoodMeterTheme.spacing.iconSpacing,
                    top = MoodMeterTheme.spacing.sectionSpacing
                ),
                contentDescription = stringResource(2131820891),
                onClick = uiState.navigateBack
            )
        }

        Row(
            modifier = (if (shareTab != ShareTab.SETTINGS) {
                Modifier.padding(top = MoodMeterTheme.spacing.rowPadding)
            } else {
                Modifier
            }).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(start = MoodMeterTheme.spacing.horizontalPadding)
                    .weight(1f),
                color = MoodMeterTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MoodMeterTheme.typography.body
            )
            if (shareTab != ShareTab.SETTINGS) {
                MoodMeterIconButton(
                    icon = 2131232083,
                    modifier = Modifier.padding(end = MoodMeterTheme.spacing.iconSpacing),
                    contentDescription = stringResource(2131820891),
                    onClick = uiState.navigateBack
                )
            }
        }

        // The label follows the visibility chosen in the stored preferences.
        Text(
            text = stringResource(visibility.labelRes),
            modifier = Modifier
                .padding(top = MoodMeterTheme.spacing.textSpacing)
                .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                .fillMaxWidth(),
            color = MoodMeterTheme.colors.textSecondary,
            style = MoodMeterTheme.typography.body
        )

        Spacer(Modifier.height(MoodMeterTheme.spacing.sectionSpacing))

        Row(
            modifier = Modifier
                .padding(horizontal = MoodMeterTheme.spacing.rowPadding)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MoodMeterTheme.spacing.itemSpacing)
        ) {
            // Each card shows the same check-in and moods with a fixed visibility; isSuccess marks
            // the one that matches the current choice, and a tap sends that choice to
            // configureVisibility.
            CheckInCard(
                checkIn = checkIn,
                modifier = Modifier.weight(1f),
                shareVisibility = ShareVisibility.PRIVATE,
                moodsForCheckin = moods,
                isSuccess = visibility == ShareVisibility.PRIVATE,
                onClick = {
                    uiState.configureVisibility(ShareVisibility.PRIVATE)
                }
            )
            CheckInCard(
                checkIn = checkIn,
                modifier = Modifier.weight(1f),
                shareVisibility = ShareVisibility.ONLY_FEELING,
                moodsForCheckin = moods,
                isSuccess = visibility == ShareVisibility.ONLY_FEELING,
                onClick = {
                    uiState.configureVisibility(ShareVisibility.ONLY_FEELING)
                }
            )
            CheckInCard(
                checkIn = checkIn,
                modifier = Modifier.weight(1f),
                shareVisibility = ShareVisibility.EVERYTHING,
                moodsForCheckin = moods,
                isSuccess = visibility == ShareVisibility.EVERYTHING,
                onClick = {
                    uiState.configureVisibility(ShareVisibility.EVERYTHING)
                }
            )
        }

        Spacer(Modifier.height(MoodMeterTheme.spacing.sectionSpacing))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The friend picker only appears when something is shared; with PRIVATE the column
            // stays empty.
            if (visibility != ShareVisibility.PRIVATE) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding),
                    color = MoodMeterTheme.colors.divider
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                        .padding(top = MoodMeterTheme.spacing.itemSpacing)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = pluralStringResource(2131689473, selectedFriendsCount),
                        color = MoodMeterTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MoodMeterTheme.typography.body
                    )
                    Text(
                        text = stringResource(if (allFriendsSelected.value) 2131820888 else 2131821665),
                        modifier = Modifier.noRippleClickable(true) {
                            // The label and the action both read the same flag, so the text always
                            // names what a tap will do.
                            if (allFriendsSelected.value) {
                                uiState.deselectAllFriends()
                            } else {
                                uiState.selectAllFriends()
                            }
                        },
                        color = MoodMeterTheme.colors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MoodMeterTheme.typography.body
                    )
                }

                Spacer(Modifier.height(MoodMeterTheme.spacing.itemSpacing))

                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(MoodMeterTheme.spacing.iconSpacing)
                ) {
                    items(friendList) { friend ->
                        ShareFriendItem(
                            friend = friend,
                            moodColor = moodColor,
                            selected = selectedFriends.any { it.uid == friend.uid },
                            onClick = { uiState.toggleFriend(friend) }
                        )
                    }
                }
            }
        }

        // The bottom section uses the same ordinal order as the title, with the first branch for
        // ordinal 0.
        when (shareTab.ordinal) {
            0 -> {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MoodMeterTheme.colors.divider
                )
                // The prompt switch shows the stored sharePrompt and passes changes straight to
                // selectPrompt.
                SwitchRow(
                    title = stringResource(2131820855),
                    checked = sharePrompt,
                    modifier = Modifier.padding(horizontal = MoodMeterTheme.spacing.horizontalPadding),
                    onCheckedChange = uiState.selectPrompt
                )
                Text(
                    text = stringResource(2131820856),
                    modifier = Modifier
                        .padding(vertical = MoodMeterTheme.spacing.textSpacing)
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                        .fillMaxWidth(),
                    color = MoodMeterTheme.colors.textSecondary,
                    style = MoodMeterTheme.typography.caption
                )
            }

            1 -> {
                // The label follows whether the options panel is open, so the same button closes
                // the panel or saves the choice.
                val buttonTextRes = remember(showOptions) {
                    if (showOptions) 2131820920 else 2131820973
                }
                MoodMeterButton(
                    text = stringResource(buttonTextRes),
                    // "Done" stores the friends chosen for this check-in only (one-off settings) and
                    // closes the sheet; "Hide options" closes the options panel.
                    onClick = { if (showOptions) uiState.toggleOptions() else uiState.setOneOffShareSettings() },
                    modifier = Modifier
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                        .padding(top = MoodMeterTheme.spacing.itemSpacing)
                        .fillMaxWidth(),
                    enabled = !isLoading
                )
                // The options panel slides in and out as showOptions changes.
                androidx.compose.animation.AnimatedVisibility(visible = showOptions) {
                    ShareOptions(uiState)
                }
            }

            2 -> {
                // PRIVATE forces the count to zero even if friends are still selected. For
                // example, with 5 selected and PRIVATE chosen, the button shows the plain label.
                // With EVERYTHING and 2 selected, the plural is picked by 2 and formatted with 2.
                val shareCount = if (visibility == ShareVisibility.PRIVATE) 0 else selectedFriendsCount
                val shareButtonText = if (shareCount == 0) {
                    stringResource(2131821685)
                } else {
                    pluralStringResource(2131689481, shareCount, selectedFriendsCount)
                }
                MoodMeterButton(
                    text = shareButtonText,
                    onClick = { uiState.share(visibility) },
                    modifier = Modifier
                        .padding(horizontal = MoodMeterTheme.spacing.horizontalPadding)
                        .padding(top = MoodMeterTheme.spacing.itemSpacing)
                        .fillMaxWidth(),
                    enabled = !isLoading
                )
                IconSwitchRow(
                    title = stringResource(2131820855),
                    checked = sharePrompt,
                    modifier = Modifier.padding(horizontal = MoodMeterTheme.spacing.horizontalPadding * 2),
                    color = MoodMeterTheme.colors.textSecondary,
                    icon = 2131232078,
                    onCheckedChange = uiState.selectPrompt,
                    onIconClick = uiState.navigateToSettings
                )
                // The confirmation only exists in this tab's branch, so an event seen on another
                // tab has no visible effect there.
                androidx.compose.animation.AnimatedVisibility(visible = showShareConfirmation) {
                    ShareConfirmation()
                }
            }

            else -> Unit
        }
    }
}
