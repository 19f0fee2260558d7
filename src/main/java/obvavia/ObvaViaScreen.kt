/*
 * Renders the check-in options screen as a tab row over a horizontal pager fed by the StateFlows
 * in ObvaViaUiState. It also owns the permission launchers, dialogs and bottom sheet that those
 * pages and the state's event flow can trigger. Permission results write options back through the
 * state's mutate functions, and the sheet hosts the health opt-in prompt.
 */
package obvavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton
import org.lanmenia.telviren.R
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.checkin.describe.DisplayPermissionState
import com.google.accompanist.permissions.rememberPermissionState
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.checkin.describe.ActivitySource as HealthDataType
import app.checkin.recordvoice.RationaleDialog
import app.checkin.weather.LocationPermissionDialog
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.bottomsheet.rememberBottomSheetController as rememberBottomSheetState
import obvavia.OptionTabsContent as ObvaViaTabs
import obvavia.PagerPageContent as ObvaViaPage
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

/**
 * Opt-in prompt laid out as a top-aligned column: close icon, title, description, then confirm and
 * cancel. The close icon and cancel both call onClose, so the caller handles them the same way.
 */
@Composable
fun ObvaViaScreen(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resources = AppTheme.spacing
    Column(
        modifier = modifier.padding(vertical = resources.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconTextButton(R.drawable.ic_close_24, onClick = onClose)
        Text(
            text = stringResource(R.string.title_health_opt_in__c97d),
            modifier = Modifier.padding(horizontal = resources.horizontal),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )
        Spacer(modifier = Modifier.height(resources.small))
        Text(
            text = stringResource(R.string.lbl_health_opt_in_long_description_70aa),
            modifier = Modifier.padding(horizontal = resources.horizontal),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(resources.large))
        Button(
            text = stringResource(R.string.title_confirm),
            onClick = onConfirm,
            modifier = Modifier.padding(horizontal = resources.horizontal),
        )
        TextButton(
            text = stringResource(R.string.title_cancel),
            onClick = onClose,
            modifier = Modifier.padding(horizontal = resources.horizontal),
        )
    }
}

@Composable
fun ObvaViaContent(state: ObvaViaUiState) {
    val context = LocalContext.current
    // Each flow is collected only while the lifecycle is at least STARTED. The State objects
    // themselves, not their current values, go to the pager, so pages read the latest value when
    // they recompose.
    val exerciseCheckedState = state.exerciseState.collectAsStateWithLifecycle()
    val sleepCheckedState = state.sleepState.collectAsStateWithLifecycle()
    val weatherCheckedState = state.weatherState.collectAsStateWithLifecycle()
    val stepsCheckedState = state.stepsState.collectAsStateWithLifecycle()
    val journalingCheckedState = state.journalingSettings.collectAsStateWithLifecycle()
    // Visibility handle for the rationale dialog, shown when the permission reply fully grants
    // none of the three permission sets.
    val closeEffect = rememberDialogState()

    // The callback receives the set of granted permission strings. Checks run in the order
    // exercise, sleep, steps, and only the first set whose permissions are all granted is switched
    // to AUTO. For example, if both the sleep and steps sets are granted, only sleep becomes AUTO.
    val authResultLauncher = rememberLauncherForActivityResult(
        contract = PermissionController.createRequestPermissionResultContract(
            "com.google.android.apps.healthdata"
        ),
        onResult = {
            if (it.containsAll(HealthDataType.EXERCISE.permissions))
                state.mutateExerciseState(HealthOption.AUTO)
            else if (it.containsAll(HealthDataType.SLEEP.permissions))
                state.mutateSleepState(HealthOption.AUTO)
            else if (it.containsAll(HealthDataType.STEPS.permissions))
                state.mutateStepsState(HealthOption.AUTO)
            else {
                // Reached when none of the three permission sets is wholly contained in the
                // granted set.
                closeEffect.show()
            }
        },
    )

    val popHandler = rememberBottomSheetState()
    val locationDeniedDialog = rememberDialogState()
    // Granting fine location sets the weather option to FAHRENHEIT. Denial shows the
    // location-denied dialog and leaves the weather option unchanged.
    val locationPermissionLauncher = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        onPermissionResult = {
            if (!it)
                locationDeniedDialog.show()
            else
                state.mutateWeatherState(CheckInOption.FAHRENHEIT)
        }
    )

    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are only collected while the lifecycle is at least STARTED.
    val lifecycleAwareEvents = remember(state.eventsFlow, lifecycleOwner) {
        state.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        // A permission-request event launches the request with the event's permissions, and the
        // reply arrives in authResultLauncher's onResult. An install-provider event opens the
        // opt-in bottom sheet.
        lifecycleAwareEvents.collect { event ->
            when (event) {
                is DisplayPermissionState.OnDisplayPermissionRequest -> authResultLauncher.launch(
                    event.permissions
                )

                is DisplayPermissionState.OnRequestInstallProvider -> popHandler.show()
            }
        }
    }

    // Tabs follow CheckInTab declaration order, and the pager's page count comes from the same
    // entries, so tab indexes and page indexes line up.
    val tabs = remember { CheckInTab.entries }
    val pagerState = rememberPagerState(initialPage = 1) { CheckInTab.entries.size }
    val coroutineScope = rememberCoroutineScope()

    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            NavigationTopBar(
                icon = R.drawable.ic_nav_back,
                title = stringResource(R.string.check_in_options_title),
                onClick = state.onNavBackClick
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
        ) {
            // The selected tab follows pagerState.currentPage, so swiping the pager moves the
            // selection.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                divider = {},
                tabs = { ObvaViaTabs(tabs, pagerState, coroutineScope) }
            )
            // Every page receives the full UI state and all option States; the page index is the
            // only argument that differs between pages.
            HorizontalPager(state = pagerState) { page ->
                ObvaViaPage(
                    page,
                    state,
                    journalingCheckedState,
                    exerciseCheckedState,
                    sleepCheckedState,
                    stepsCheckedState,
                    weatherCheckedState,
                    locationPermissionLauncher
                )
            }
        }
    }

    LocationPermissionDialog.show(locationDeniedDialog)
    RationaleDialog.showRationale(closeEffect)

    // Confirm hands the context and the sheet controller to ContextCallbackInvoker, while close
    // only hides the sheet.
    BottomSheetHelper.BottomSheet(popHandler) {
        ObvaViaScreen(
            onConfirm = ContextCallbackInvoker(context, popHandler),
            onClose = { popHandler.hide() }
        )
    }
}

/** Screen entrypoint: resolves view model and renders content. */
@Composable
fun ObvaViaScreen(
    navController: NavController,
    model: ObvaViaViewModel = hiltViewModel()
) {
    // Content reads only uiState. handleNavigation applies the view model's navigation requests to
    // navController.
    ObvaViaContent(model.uiState)
    handleNavigation(model, navController)
}
