/*
 * Builds the account settings screen in Compose from an AccountSettingsUiState: a scrolling column
 * of tappable rows that pass taps to the state's callbacks, plus a confirm dialog and a bottom
 * sheet. One-shot events from state.eventsFlow are collected only while the lifecycle is at least
 * STARTED and shown as toasts. The manage_account and reset_mood_meter rows do not act at once.
 * They open the dialog or the sheet, and only those confirm buttons call onDeleteAccountClick or
 * onLogoutClick. AccountSettingsRoute feeds the Hilt view model's uiState to the content and gives
 * the NavController to handleNavigation.
 */
package org.lanmenia.telviren.screens.settings.account

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.screens.settings.account.ConfirmSheetAction
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.screens.settings.account.ConfirmDialogAction
import app.ui.bottomsheet.rememberBottomSheetController as rememberBottomSheetState
import org.lanmenia.telviren.screens.settings.account.ExportDataAction
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.util.LocalHapticFeedbackEnabled as LocalHapticsEnabled
import androidx.credentials.CredentialManager
import app.ui.bottomsheet.BottomSheetHelper
import app.util.triggerHapticFeedback
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.theme.AppTheme

@Composable
fun AccountSettingsContent(state: AccountSettingsUiState) {
    val dimensions = LocalAppDimensions.current
    // Every row, title and divider uses this same sum so their text and lines share one left edge;
    // for example, screenPadding 16 dp plus itemPadding 8 dp gives 24 dp on each side.
    val horizontalPadding = dimensions.screenPadding + dimensions.itemPadding
    // This scope belongs to the composition and is cancelled when the content leaves it; only the
    // logout confirm launches into it.
    val checkInScope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current
    val triggerHaptic = LocalHapticsEnabled.current
    val dialogState = rememberDialogState()
    // Reading this delegated state recomposes the screen whenever the value changes, which adds or
    // removes the sharing row below.
    val lastCheckIn by state.lastCheckIn.collectAsStateWithLifecycle()

    // Keyed on the flow and the lifecycle owner so recompositions reuse one lifecycle-gated
    // wrapper; flowWithLifecycle stops upstream collection below STARTED and restarts it on
    // return.
    val events = remember(state.eventsFlow, lifecycle) {
        state.eventsFlow.flowWithLifecycle(lifecycle.lifecycle)
    }

    // Keyed on Unit, so collection starts once when the content enters composition and is
    // cancelled when it leaves. collectLatest drops handling of an event if a newer one arrives
    // first.
    LaunchedEffect(Unit) {
        events.collectLatest { event ->
            when (event) {
                // Success uses LENGTH_LONG, the logout failure LENGTH_SHORT; every other event
                // type falls to the else branch and is ignored by this collector.
                AccountSettingsViewModel.UiEvent.OnFriendCodeChanged -> Toast.makeText(context, context.getText(R.string.account_change_friend_code_success), Toast.LENGTH_LONG).show()
                AccountSettingsViewModel.UiEvent.OnLogOutFail -> Toast.makeText(context, context.getText(R.string.account_logout_fail), Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    // One controller is shared by the reset_mood_meter row, which shows the sheet, and by the
    // sheet's own confirm and dismiss handlers, which hide it.
    val modalSheetState = rememberBottomSheetState()

    // The top bar's only action is the back button, which calls onNavBackClick directly.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconTextButton(
                iconRes = R.drawable.chevron_small_right,
                text = stringResource(R.string.edit),
                onClick = state.onNavBackClick
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Text(
                stringResource(R.string.online_user),
                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))

            // clickable comes before padding in the chain, so the tap area covers the padded,
            // full-width row and not just the glyphs.
            Text(
                stringResource(R.string.invite_text),
                modifier = Modifier
                    .clickable(onClick = state.onInviteClick)
                    .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = AppTheme.colors.divider)

            Text(
                stringResource(R.string.change_user_code),
                modifier = Modifier
                    .clickable(onClick = state.onChangeUserCodeClick)
                    .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = AppTheme.colors.divider)

            // This row does not call the state; it triggers haptics, which triggerHapticFeedback
            // gates on the LocalHapticsEnabled value, and then opens the dialog declared at the
            // end of the column.
            Text(
                stringResource(R.string.manage_account),
                modifier = Modifier
                    .clickable {
                        triggerHapticFeedback(context, triggerHaptic)
                        dialogState.show()
                    }
                    .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = AppTheme.colors.divider)

            // Sharing is only offered once there is a check-in
            if (lastCheckIn != null) {
                Text(
                    stringResource(R.string.anonymous_notes_sharing),
                    modifier = Modifier
                        .clickable {
                            triggerHapticFeedback(context, triggerHaptic)
                            // Haptics fire before the callback so feedback is given even if the
                            // callback navigates away.
                            state.onSharingClicked()
                        }
                        .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                        .fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
                HorizontalDivider(modifier = Modifier.padding(horizontal = horizontalPadding), color = AppTheme.colors.divider)
            }
            Text(
                stringResource(R.string.export_dialog_title),
                modifier = Modifier
                    .clickable {
                        triggerHapticFeedback(context, triggerHaptic)
                        // The ExportDataAction is built at click time with the current context, so
                        // the callback receives an action bound to this screen's context.
                        state.onExportDataClick(ExportDataAction(context))
                    }
                    .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            // Plain, non-clickable explanatory text in the secondary color.
            Text(
                stringResource(R.string.privacy_text),
                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))

            // wrapContentWidth instead of fillMaxWidth keeps the tap area to the text plus its
            // padding, unlike the rows above.
            Text(
                stringResource(R.string.reset_mood_meter),
                modifier = Modifier
                    .clickable {
                        // Only shows the sheet; the logout call waits for the sheet's confirm.
                        modalSheetState.show()
                    }
                    .padding(horizontal = horizontalPadding, vertical = AppTheme.spacing.medium)
                    .wrapContentWidth(),
                color = AppTheme.colors.error,
                style = AppTheme.typography.body
            )
            Text(
                stringResource(R.string.reset_mood_meter_description),
                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.body
            )
            // Declared inside the column but drawn only while dialogState is shown; the confirm
            // hides the dialog before handing off to the state.
            ConfirmDialogAction(
                dialogController = dialogState,
                actions = {
                    dialogState.hide()
                    // Confirming the deletion asks the user to sign in again first (the "re_auth" screen).
                    state.onDeleteAccountClick()
                }
            )
        }
    }

    // Placed after AppScaffold so the sheet draws above the screen content.
    BottomSheetHelper.BottomSheet(
        controller = modalSheetState,
        containerColor = LocalAppColorPalette.current.sheetBackground,
        content = {
            ConfirmSheetAction(
                title = stringResource(R.string.log_out),
                message = stringResource(R.string.log_out_confirm_message),
                onConfirm = {
                    checkInScope.launch {
                        // The sheet is hidden before logout is requested, so it is gone whatever
                        // the result. A failure reported as OnLogOutFail on eventsFlow would show
                        // the short toast above.
                        modalSheetState.hide()
                        // A new CredentialManager is created for this context on each confirm and
                        // passed to the logout callback.
                        state.onLogoutClick(CredentialManager.create(context))
                    }
                },
                onDismiss = {
                    modalSheetState.hide()
                }
            )
        }
    )
}

/**
 * Entry point for navigation: it takes the view model from Hilt by default, so callers normally
 * pass only the NavController.
 */
@Composable
fun AccountSettingsRoute(
    navController: NavController,
    viewModel: AccountSettingsViewModel = hiltViewModel(),
) {
    // The content reads only uiState, so it can be previewed or tested with any
    // AccountSettingsUiState and no view model.
    AccountSettingsContent(viewModel.uiState)

    // Called on every composition of the route, after the content, with the same NavController the
    // route received.
    viewModel.handleNavigation(navController)
}
