/*
 * Renders the check-in settings form, where the user picks how exercise, sleep, steps and weather
 * data feed check-ins, and wires the permission flows behind those choices. CheckInSettingsScreen
 * gets a Hilt view model and passes its state to CheckInSettingsContent. The content reads four
 * option flows from that state and writes selections back through the mutate functions or the
 * option handlers. Permission work is driven by events on the state's eventsFlow: a Health Connect
 * request event launches the system permission contract, and an install-provider event opens a
 * bottom sheet. Denials show a location dialog or a rationale dialog, both declared after the main
 * layout.
 */
package app.checkin3

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.checkin.describe.ActivitySource
import app.checkin.describe.DisplayPermissionState
import app.checkin.recordvoice.RationaleDialog
import app.navigation.handleNavigation
import app.ui.buttons.IconTextButton
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.bottomsheet.rememberBottomSheetController as rememberModalSheetState
import app.friendcode.dialog.rememberActionCallback
import app.ui.components.BottomSpacer
import app.theme.AppTheme
import obvavia.CheckInOption
import obvavia.ObvaViaScreen
import obvavia.HealthOption
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel
import app.telviren.ui.StepperWithTitle
import app.selection.ReminderOptionsUi
import app.checkin.weather.LocationPermissionDialog
import androidx.navigation.NavController
import androidx.compose.ui.text.font.FontWeight

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckInSettingsContent(uiState: CheckInSettingsUiState) {
    val context = LocalContext.current
    // Each option is collected with lifecycle awareness, so the shown selections follow the state
    // flows only while the screen is at least started.
    val exerciseHealthOption by uiState.exerciseState.collectAsStateWithLifecycle()
    val sleepHealthOption by uiState.sleepState.collectAsStateWithLifecycle()
    val weatherOption by uiState.weatherState.collectAsStateWithLifecycle()
    val stepsHealthOption by uiState.stepsState.collectAsStateWithLifecycle()

    val friendCodeDialogState = rememberActionCallback()

    // This callback runs after the system location prompt. A denial shows the dialog drawn by
    // LocationPermissionDialog further down, and a grant changes nothing here. The permission
    // state itself is handed to WeatherOptionHandler.
    val launchPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
        if (!granted) {
            friendCodeDialogState.show()
        }
    }

    val modalSheetState = rememberModalSheetState()
    val rationaleDialogState = rememberActionCallback()

    // Health Connect permission request through the default provider app
    val resultLauncher = rememberLauncherForActivityResult(
        PermissionController.createRequestPermissionResultContract("com.google.android.apps.healthdata")
    ) { healthPermissions ->
        when {
            // The branches are checked in order and only the first match applies. For example, if
            // the returned set covers both the exercise and the sleep permissions, only exercise
            // becomes AUTO. A result that covers none of the three sets, including an empty one,
            // shows the rationale dialog.
            healthPermissions.containsAll(ActivitySource.EXERCISE.permissions) -> {
                uiState.mutateExerciseState(HealthOption.AUTO)
            }

            healthPermissions.containsAll(ActivitySource.SLEEP.permissions) -> {
                uiState.mutateSleepState(HealthOption.AUTO)
            }

            healthPermissions.containsAll(ActivitySource.STEPS.permissions) -> {
                uiState.mutateStepsState(HealthOption.AUTO)
            }

            else -> rationaleDialogState.show()
        }
    }
    val permissionsStateFlow = uiState.eventsFlow
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered on the flow and the lifecycle owner, so the lifecycle-bound wrapper is not
    // rebuilt on every recomposition.
    val lifecycleFlow = remember(permissionsStateFlow, lifecycleOwner) {
        permissionsStateFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Keyed on Unit, the collector starts once when this content enters composition and is
    // cancelled when it leaves. flowWithLifecycle pauses upstream collection while the lifecycle
    // is below STARTED. Event kinds other than the two handled here are ignored.
    LaunchedEffect(Unit) {
        lifecycleFlow.collect { permissionState ->
            when (permissionState) {
                is DisplayPermissionState.OnDisplayPermissionRequest -> resultLauncher.launch(permissionState.permissions)
                is DisplayPermissionState.OnRequestInstallProvider -> modalSheetState.show()
                else -> Unit
            }
        }
    }

    // StepperWithTitle passes padding values to the content lambda, and the column uses only their
    // top value, so the scrolling content starts below the back-button bar.
    StepperWithTitle(
        topBar = {
            IconTextButton(R.drawable.ic_back, text = stringResource(id = 2131820891),
                onClick = uiState.onNavBackClick)
        },
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = Modifier
                    .padding(top = it.calculateTopPadding())
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)
            ) {
                Text(text = stringResource(id = R.string.check_in_settings_link_title),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.primaryText,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding))
                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))

                Text(text = stringResource(id = R.string.check_in_settings_title_info),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.secondaryText,
                    modifier = Modifier
                        .padding(end = AppTheme.dimens.spacingNormal)
                        .padding(horizontal = AppTheme.dimens.horizontalPadding))
                Spacer(modifier = Modifier.height(AppTheme.dimens.spacingSmall))

                // Exercise updates the state inline and casts the picked option to HealthOption,
                // so every entry in healthOptions must be a HealthOption.
                ReminderOptionsUi.OptionSection(options = uiState.healthOptions,
                    title = stringResource(id = R.string.health_title_exr),
                    selectedOption = exerciseHealthOption,
                    value = R.drawable.ic_activity_1,
                    onOptionSelected = { option -> uiState.mutateExerciseState(option as HealthOption) })

                // Sleep and steps pass the selection to handler objects built from the state,
                // instead of calling the mutate functions directly.
                ReminderOptionsUi.OptionSection(options = uiState.healthOptions,
                    title = stringResource(id = R.string.health_title_sleep),
                    selectedOption = sleepHealthOption,
                    value = R.drawable.ic_sleep_icon,
                    onOptionSelected = SleepOptionHandler(uiState))

                ReminderOptionsUi.OptionSection(options = uiState.healthOptions,
                    title = stringResource(id = R.string.health_title_walk),
                    selectedOption = stepsHealthOption,
                    value = R.drawable.ic_walked_icon,
                    onOptionSelected = StepsOptionHandler(uiState))

                // The weather choices are all CheckInOption constants in declaration order. Its
                // handler also receives the location permission state, which gives it access to
                // the location prompt.
                ReminderOptionsUi.OptionSection(options = CheckInOption.values().toList(),
                    title = stringResource(id = R.string.weather_title),
                    subtitle = stringResource(id = R.string.check_in_setting_weather_desc),
                    selectedOption = weatherOption,
                    value = R.drawable.ic_api_statistics,
                    onOptionSelected = WeatherOptionHandler(launchPermission, uiState))

                BottomSpacer()
            }
        }
    )
    // These overlays are driven by the states above. The location dialog follows a location
    // denial, the rationale dialog follows an incomplete Health Connect result, and the sheet
    // follows an install-provider event.
    LocationPermissionDialog.show(friendCodeDialogState)
    RationaleDialog.showRationale(rationaleDialogState)
    BottomSheetHelper.BottomSheet(modalSheetState) {
        // The close callback is remembered per sheet state, so recomposition reuses one instance.
        // The confirm action receives the context together with the sheet state.
        ObvaViaScreen(onConfirm = ContextCallbackAction(context, modalSheetState),
            onClose = remember(modalSheetState) { CallbackInvoker(modalSheetState) })
    }
}

/**
 * Entry composable for the screen. The model defaults to the Hilt view model that hiltViewModel
 * resolves for the current navigation back stack entry.
 */
@Composable
fun CheckInSettingsScreen(
    navController: NavController,
    model: CheckInSettingsViewModel = hiltViewModel()
) {
    CheckInSettingsContent(uiState = model.state)
    // Navigation requested by the model is handled with the given controller, alongside the
    // rendered content.
    handleNavigation(viewModel = model,
        navController = navController)
}
