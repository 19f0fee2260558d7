/*
 * Builds the settings screen for biometric sign-in and for exporting, importing and deleting data,
 * driven by a SecurityDataUiState of flows and callbacks. SecurityDataScreen passes the view
 * model's uiState to SecurityDataContent and wires navigation. SecurityDataContent collects two
 * streams: the authenticator's auth states, which either save the toggle or start enrollment, and
 * the view model's events, which drive the failure dialog and the import progress dialog. Export
 * runs in a coroutine on the composition's scope and writes counts into two int states that the
 * export dialog reads; that dialog's cancel action cancels the job. The dialogs and the bottom
 * sheet are composed after the main layout and open or close through remembered state holders.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import android.Manifest
import android.app.Activity
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import biometric.AuthState
import biometric.BiometricAuthenticator
import app.biometric.BiometricStatus
import app.navigation.handleNavigation
import app.share.createBiometricEnrollIntent
import app.share.findActivity
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.util.LocalHapticFeedbackEnabled
import app.settings.TitledButton
import app.selection.TitledSelectionList
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.friendcode.dialog.showDialog
import app.friendcode.dialog.showNotificationPrompt
import app.security.settings.ProcessedRowsDialog
import app.security.settings.SecurityDataContentEffectSheet
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.bottomsheet.rememberBottomSheetController as rememberBottomSheetHelperState
import androidx.hilt.navigation.compose.hiltViewModel
import app.importdata.ImportProgress
import app.util.triggerHapticFeedback

/**
 * Stateless with respect to settings: every change is reported through uiState callbacks, and the
 * toggle only reflects isBiometricAuthEnabled, so a failed or ignored authentication leaves it as
 * it was.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SecurityDataContent(uiState: SecurityDataUiState) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedbackEnabled.current
    val isEnabled by uiState.isBiometricAuthEnabled.collectAsStateWithLifecycle()
    val isSurveyEnabled by uiState.isWellbeingSurveyEnabled.collectAsStateWithLifecycle()
    // Holds the loading flag; while it is true both the export and the import buttons are
    // disabled.
    val isImportEnabled by uiState.isLoading.collectAsStateWithLifecycle()
    // Created once per composition; the cast throws if the host activity is not an
    // AppCompatActivity.
    val biometricAuthenticator = remember { BiometricAuthenticator(context.findActivity() as AppCompatActivity) }
    // Biometrics are offered when they are available, even if none are enrolled yet
    val isBiometricSupported = remember {
        // On API 30 and above this asks for strong biometrics or the device credential; below that
        // it asks for weak biometrics or the device credential.
        val result = biometricAuthenticator.biometricManager.canAuthenticate(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            } else {
                BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
            }
        )
        // Any other result, for example BIOMETRIC_ERROR_HW_UNAVAILABLE, maps to UNSUPPORTED and
        // hides the whole biometric section.
        val status = when (result) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.SUPPORTED
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NOT_SET
            else -> BiometricStatus.UNSUPPORTED
        }
        status == BiometricStatus.SUPPORTED || status == BiometricStatus.NOT_SET
    }
    // A RESULT_OK return from the enrollment screen turns the setting on without a further
    // authentication; a cancelled enrollment leaves it off.
    val enrollLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            uiState.onSetBiometricAuth(true)
        }
    }

    // Keyed on Unit, so it collects for the life of the composition, matching the remembered
    // authenticator.
    LaunchedEffect(Unit) {
        biometricAuthenticator.authStateFlow.collect { state ->
            when(state) {
                is AuthState.AuthSuccess -> {
                    uiState.onSetBiometricAuth(true)
                }
                is AuthState.AuthNotSet -> {
                    // When this returns null, no enrollment screen is opened and a long toast
                    // explains instead.
                    val enrollIntent = createBiometricEnrollIntent()
                    if (enrollIntent != null) {
                        enrollLauncher.launch(enrollIntent)
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(R.string.biometrics_not_supported),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                else -> Unit
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the lifecycle-bound wrapper is rebuilt only when the flow or the owner
    // changes; the LaunchedEffect below restarts collection whenever it is rebuilt.
    val eventsFlow = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    val updateDialogState = rememberDialogState()
    val exportProgressDialogState = rememberDialogState()
    val dialogState = rememberDialogState()
    // Starts as the export-failed message and is replaced by the text of each Label event before
    // the dialog opens.
    var notificationText by remember { mutableStateOf(context.getString(R.string.failed_to_export_data)) }

    // Stays zeroed until the first Progress event arrives.
    var updateProgress by remember { mutableStateOf<ImportProgress>(ImportProgress(0, 0)) }
    val sheetState = rememberBottomSheetHelperState()

    LaunchedEffect(eventsFlow) {
        // Label fills and opens the error dialog, each Progress event updates and opens the import
        // dialog, and Done closes that dialog and shows a success toast.
        eventsFlow.collectLatest { event ->
            when (event) {
                is SecurityDataViewModel.Action.Label -> {
                    notificationText = event.text
                    dialogState.show()
                }
                is SecurityDataViewModel.Action.Progress -> {
                    updateProgress = event.progress
                    updateDialogState.show()
                }
                SecurityDataViewModel.Action.Done -> {
                    updateDialogState.dismiss()
                    Toast.makeText(context, context.getString(R.string.data_imported_successfully), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // Written from the export callback and read by ProcessedRowsDialog; the processed value is
    // handed over as a lambda, so it is read when the dialog asks for it.
    val processedCount = remember { mutableIntStateOf(0) }
    val totalCount = remember { mutableIntStateOf(0) }
    // Keeps the running export so the dialog's cancel action can stop it; each export replaces it.
    var updateJob by remember { mutableStateOf<Job?>(null) }
    // Tied to the composition, so leaving the screen also cancels a running export.
    val scope = rememberCoroutineScope()
    val notificationTextDialogState = rememberDialogState()
    // A grant only opens the notification prompt and does not start the export, so the user has to
    // tap export again; a denial does nothing.
    val writePermissionState = rememberPermissionState(Manifest.permission.WRITE_EXTERNAL_STORAGE) { granted ->
        if (granted) {
            notificationTextDialogState.show()
        }
    }

    // OpenDocument yields a null uri when the picker is dismissed, and in that case nothing is
    // imported.
    val importCsvLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let { uiState.onImportDataClick(it) }
    }

    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconTextButton(
                R.drawable.ic_back,
                text = stringResource(R.string.security_and_data),
                onClick = uiState.onBackClick
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(bottom = AppTheme.spacing.medium)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {
                Text(
                    text = stringResource(id = R.string.biometric_auth_title),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .fillMaxWidth(),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typo.headlineMedium
                )
                Spacer(modifier = Modifier.height(AppTheme.spacing.large))

                // Biometric Authentication Section
                if (isBiometricSupported) {
                    Text(
                        text = stringResource(id = R.string.biometric_auth_subtitle),
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                        color = AppTheme.colors.primaryText,
                        style = AppTheme.typo.headlineSmall
                    )
                    Text(
                        text = stringResource(id = R.string.biometric_auth_description),
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                        color = AppTheme.colors.neutral,
                        style = AppTheme.typo.bodyMedium
                    )
                    // Turning the toggle on only starts authentication, and the new value arrives
                    // later through authStateFlow; turning it off is saved at once.
                    TitledSelectionList(
                        title = stringResource(id = R.string.biometric_auth_label),
                        checked = isEnabled,
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                        iconRes = R.drawable.ic_fingerprint,
                        onUpdateState = { changed: Boolean ->
                            if (changed) {
                                biometricAuthenticator.authenticate()
                            } else {
                                uiState.onSetBiometricAuth(false)
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(AppTheme.spacing.large))
                }

                Text(
                    text = stringResource(id = R.string.import_data_title),
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typo.headlineSmall
                )

                // The order of checks matters: on API 28 without the permission the request comes
                // first; on API 33 with the survey enabled, a sheet asks what to export; otherwise
                // the export starts directly.
                TitledButton(
                    stringResource(R.string.settings_export),
                    R.drawable.ic_export,
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                    enabled = !isImportEnabled,
                    onClick = {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !writePermissionState.status.isGranted) {
                            writePermissionState.launchPermissionRequest()
                        } else if (isSurveyEnabled) {
                            sheetState.show()
                        } else {
                            exportProgressDialogState.show()
                            // The dismiss after exportData runs only if the job finishes; a
                            // cancelled job never reaches it, but the cancel action has already
                            // closed the dialog.
                            updateJob = scope.launch {
                                uiState.exportData(context, haptic) { processed, total ->
                                    processedCount.intValue = processed
                                    totalCount.intValue = total
                                }
                                exportProgressDialogState.dismiss()
                            }
                        }
                    }
                )

                TitledButton(
                    stringResource(R.string.settings_import),
                    R.drawable.ic_import,
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                    enabled = !isImportEnabled,
                    onClick = {
                        // As the first commit's OpenFilePickerAction: haptics, and a toast when no file manager takes the request.
                        triggerHapticFeedback(context, haptic)
                        try {
                        // Launching throws when no app can handle the document request, and the
                        // catch turns that into a short toast.
                        importCsvLauncher.launch(mimeTypes)
                        } catch (e: Exception) {
                            Toast.makeText(context, context.getString(R.string.available_file_manager), Toast.LENGTH_SHORT).show()
                        }
                    }
                )

                Spacer(modifier = Modifier.weight(1f))

                Button(
                    text = stringResource(R.string.delete_all_data),
                    onClick = uiState.onDeleteAllDataClick,
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .border(AppTheme.spacing.border, AppTheme.colors.neutral, CircleShape),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.errorContainer,
                        contentColor = AppTheme.colors.error
                    )
                )
                Text(
                    text = stringResource(R.string.delete_all_data_note),
                    modifier = Modifier
                        .padding(horizontal = AppTheme.spacing.horizontal)
                        .fillMaxWidth(),
                    color = AppTheme.colors.primaryText.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typo.bodySmall
                )
            }
        }
    )
    // Shows the text of the latest Label event under the export-failed title.
    showDialog(
        state = dialogState,
        message = notificationText,
        confirmText = stringResource(R.string.ok),
        title = stringResource(R.string.export_failed_title),
        onDismiss = { dialogState.dismiss() }
    )
    // The confirm action closes the dialog, asks the view model to start the import and shows a
    // short toast; the second action only closes the dialog.
    ImportProgressDialog(
        updateProgress,
        updateDialogState,
        null,
        {
            updateDialogState.dismiss()
            uiState.onConfirmImport()
            Toast.makeText(context, context.getString(R.string.import_started), Toast.LENGTH_SHORT).show()
        },
        {
            updateDialogState.dismiss()
        }
    )
    // The total is read at each recomposition and the processed count through the lambda; the
    // cancel action closes the dialog and cancels updateJob, and the safe call does nothing if no
    // export has started.
    ProcessedRowsDialog(
        exportProgressDialogState,
        totalCount.intValue,
        null,
        { processedCount.intValue },
        {
            exportProgressDialogState.dismiss()
            updateJob?.cancel()
        }
    )
    // Opened by the write-permission callback after a grant.
    showNotificationPrompt(notificationTextDialogState)

    // Each choice hides the sheet before starting the matching export through uiState; the last
    // action only hides it.
    BottomSheetHelper.BottomSheet(
        controller = sheetState,
        contentColor = LocalAppColorPalette.current.neutral.copy(alpha = 0.5f),
        content = {
            SecurityDataContentEffectSheet(
                null,
                {
                    sheetState.hide()
                    uiState.onExportCheckInsClick()
                },
                {
                    sheetState.hide()
                    uiState.onExportSurveysClick()
                },
                { sheetState.hide() }
            )
        }
    )
}

/**
 * hiltViewModel scopes the view model to the current navigation back stack entry, so its state
 * outlives recompositions of this screen.
 */
@Composable
fun SecurityDataScreen(
    navController: NavController,
    viewModel: SecurityDataViewModel = hiltViewModel()
) {
    SecurityDataContent(viewModel.uiState)
    viewModel.handleNavigation(navController)
}

/**
 * The file picker filter accepts CSV and any other text type.
 */
private val mimeTypes = arrayOf("text/csv", "text/*")
