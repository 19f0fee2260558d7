/*
 * Shows the check-in home screen: the CheckInUiState's state flows are collected with the
 * lifecycle and passed into a lazy feed list, with an animated header drawn over it and dialogs
 * for deleting, notification settings and reflect enabling. CheckInScreen takes the ui state from
 * CheckInViewModel and calls CheckInContent inside the shared transition scope. It then ties the
 * view model to the main view model and to lifecycle events. One-shot events from
 * uiState.eventsFlow run only while the lifecycle allows, and go to CheckInContentEffect together
 * with the list state. Deleting takes two steps: a card's request stores the id and opens the
 * dialog, and only confirming passes that stored id to onDeleteCheckIn.
 */
package org.lanmenia.telviren.screens.home.checkin

import alerts.MessageDialog
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import binding.MainViewModelBinding
import common.LocalIsDarkMode
import common.rememberSnappingFlingBehavior
import components.BounceInContainer
import app.friendcode.dialog.ActionCallback as DialogState
import app.friendcode.dialog.showDialog
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import effects.LifecycleEventHandler
import effects.ScrollToTopEffect
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.main.MainViewModel
import permissions.NotificationPermissionDialog
import reflect.ReflectEnableDialog
import app.theme.LocalSharedTransitionScope
import app.share.findActivity

/**
 * Sums to 126 and is used as the feed list's bottom content padding in dp, so the last items can
 * scroll above that much space.
 */
const val ContentBottomPadding = 96f + 30f

/**
 * Draws the screen for a given ui state; the default model is the MainViewModel scoped to the
 * hosting activity, reached by casting findActivity's result to ComponentActivity, and is read
 * only for the tab selection that drives scroll-to-top. The SharedTransitionScope receiver is
 * passed on to the feed content as this@CheckInContent.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.CheckInContent(
    uiState: CheckInUiState,
    animatedContentScope: AnimatedContentScope,
    navController: NavHostController,
    model: MainViewModel = hiltViewModel(LocalContext.current.findActivity() as ComponentActivity)
) {
    val dayStreaksState = uiState.dayStreaks.collectAsStateWithLifecycle()
    val uniqueFeelingsState = uiState.uniqueFeelings.collectAsStateWithLifecycle()
    val todaysCheckInsState = uiState.todaysCheckIns.collectAsStateWithLifecycle()
    val feedItemsDomain = uiState.feedItems.collectAsStateWithLifecycle()
    // Recounted only when the collected list changes, not on every recomposition.
    val feedItemsCount = remember(feedItemsDomain.value) { feedItemsDomain.value.size }

    val reminderCountState = uiState.reminderCount.collectAsStateWithLifecycle()
    val usingNotificationServiceState = uiState.usingNotificationService.collectAsStateWithLifecycle()
    val shouldDisplayReflectButtonState = uiState.shouldDisplayReflectButton.collectAsStateWithLifecycle()

    val uiStateFlow = model.uiStateFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val isDarkMode = LocalIsDarkMode.current
    val listState = rememberLazyListState()
    // Taken once at first composition and kept across recompositions, so the content always gets
    // the same start time for this screen instance.
    val startTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val coroutineScope = rememberCoroutineScope()
    val deleteDialogState = rememberDialogState()
    // The reflect tooltip's state: the feed hands it to the first check-in's Reflect action.
    val sheetState = rememberTooltipState(isPersistent = true)
    // Holds the id between the delete request and its confirmation; it stays 0L until a first
    // request, and each new request overwrites it.
    val deleteCheckInId = remember { mutableLongStateOf(0L) }
    val onDeleteRequest: (Long) -> Unit = { id ->
        deleteCheckInId.longValue = id
        deleteDialogState.show()
    }

    // Id of the first check-in in the feed, skipping other item kinds; e.g. a feed of a milestone,
    // check-in 7 and check-in 3 gives 7, and a feed with no check-ins gives null.
    val selectedId = remember(feedItemsDomain.value) {
        feedItemsDomain.value
            .map { it.data }
            .filterIsInstance<CheckInAndDetails>()
            .firstOrNull()
            ?.id
    }
    // The list's content is handed the feed read here, with selectedId: read in the content, a new feed could reach the
    // list before selectedId, and the first card kept an unselected card's actions (its menu in place of Tools).
    val feedItems = feedItemsDomain.value

    // Visibility of ReflectEnableDialog: handed to CheckInContentEffect, which can set it, and
    // reset to false by the dialog's onDismiss.
    val state = remember { mutableStateOf(false) }
    // 35 dp converted to pixels for this density, e.g. 105 px at density 3.
    val scrollOffset = with(LocalDensity.current) { 35.dp.toPx() }

    // Check-in id handed back through the saved state of the current back stack entry
    val sharedSelectedCheckIn = remember(navController.currentBackStackEntry) {
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<Long>("sharedSelectedCheckIn")
    }
    // Removing the key consumes the handed-back id; the remembered value keeps the effect's key
    // stable across recompositions, so the scroll runs once.
    LaunchedEffect(sharedSelectedCheckIn) {
        // Nothing to do when no id was handed back.
        if (sharedSelectedCheckIn != null) {
            // Searches the feed as it is when the effect starts; if the card isn't in it yet, the
            // index is -1 and no scroll happens.
            val index = feedItemsDomain.value.indexOfFirst {
                (it.data as? CheckInAndDetails)?.id == sharedSelectedCheckIn
            }
            if (index >= 0) {
                // The offset is passed negated, so the card is asked to sit about 35 dp below the
                // list's top instead of flush against it.
                listState.scrollToItem(index, -scrollOffset.toInt())
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // flowWithLifecycle passes items on only while the lifecycle is at least STARTED; remembering
    // it keeps one wrapped flow per events flow and owner.
    val events = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, it starts once while this composable stays in the composition and keeps the
    // events flow from its first run.
    LaunchedEffect(Unit) {
        // CheckInContentEffect: a route left pending (checkPendingNavigation) opens once the list is back at its top;
        // the reflect tooltip (on the first check-in's Reflect action) and the enable modal show after 1 s.
        CheckInContentEffect(events, listState, state, sheetState, feedItemsDomain)
    }

    // Keyed on the main view model's selected tab and reselect count; its callback animates the
    // feed back to item 0.
    ScrollToTopEffect(uiStateFlow.value.selectedTab, uiStateFlow.value.tabReselectCount) {
        coroutineScope.launch { listState.animateScrollToItem(0) }
    }

    val flingBehavior = rememberSnappingFlingBehavior(state = listState)

    val lifecycle = lifecycleOwner.lifecycle
    // Adds one observer for as long as the screen is composed and removes it on dispose; a newly
    // added observer is brought up to the current lifecycle state, so on an already resumed screen
    // the refresh runs at once as well as on each later resume.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                uiState.refreshTodayCheckIns()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // The settings result is ignored; the launcher only opens the system page.
    val notificationSettingsLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val notificationsDisabledDialogState = rememberDialogState()
    val notificationPermissionDialogState = rememberDialogState()
    // Reruns whenever usingNotificationService changes; if the system reports notifications on,
    // neither dialog opens.
    LaunchedEffect(usingNotificationServiceState.value) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // Users who rely on the notification service get the disabled-notifications dialog;
            // others get the permission dialog.
            if (usingNotificationServiceState.value) {
                notificationsDisabledDialogState.show()
            } else {
                notificationPermissionDialogState.show()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = ContentBottomPadding.dp),
            verticalArrangement = Arrangement.Top,
            flingBehavior = flingBehavior,
        ) {
            checkInScreenContent(
                feedItemsCount,
                uiState,
                coroutineScope,
                dayStreaksState.value,
                uniqueFeelingsState.value,
                reminderCountState.value,
                todaysCheckInsState.value,
                context,
                isDarkMode,
                feedItems,
                listState,
                startTime,
                shouldDisplayReflectButtonState.value,
                this@CheckInContent,
                animatedContentScope,
                selectedId,
                sheetState,
                onDeleteRequest,
            )
        }
        // Placed after the list in the Box, so the header is drawn over the feed at the top.
        BounceInContainer(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            coroutineScope = coroutineScope,
            durationMillis = 700,
            scale = 1.4f
        ) {
            CheckInHeader(context, uiState)
        }
    }

    // Not cancelable (the false); of its two callbacks, one turns off local reminders and the
    // other opens this app's notification settings page.
    MessageDialog(
        stringResource(R.string.notifications_disabled),
        notificationsDisabledDialogState,
        false,
        null,
        { uiState.turnOffLocalReminders() },
        {
            notificationSettingsLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    )
    NotificationPermissionDialog(notificationPermissionDialogState) {
        notificationSettingsLauncher.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
    // Confirming deletes the id stored by the last onDeleteRequest.
    DeleteCheckInDialog(deleteDialogState) {
        uiState.onDeleteCheckIn(deleteCheckInId.longValue)
    }
    ReflectEnableDialog(
        visible = state.value,
        onDismiss = { state.value = false }
    )
}


/**
 * Screen entry: passes its own view model's ui state to CheckInContent and lets that content's
 * MainViewModel default to the activity-scoped one, so two view models serve this screen.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CheckInScreen(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    model: CheckInViewModel = hiltViewModel()
) {
    with(LocalSharedTransitionScope.current) {
        CheckInContent(
            uiState = model.uiState,
            animatedContentScope = animatedContentScope,
            navController
        )
    }
    MainViewModelBinding(model, navController)
    LifecycleEventHandler(model::handleLifecycle)
}

/**
 * Only a positive button is set: tapping it hides the dialog first and then runs onConfirm; a
 * dismiss request just hides it.
 */
@Composable
fun DeleteCheckInDialog(
    dialogState: DialogState,
    onConfirm: () -> Unit,
) {
    val title = stringResource(R.string.notice)
    val description = stringResource(R.string.delete_warning)

    showDialog(
        controller = dialogState,
        title = title,
        message = description, description = null,
        onDismissRequest = { dialogState.hide() },
        positiveButtonText = stringResource(R.string.delete), onPositiveButtonClick = { dialogState.hide(); onConfirm() }
    )
}
