package org.lanmenia.telviren.screens.settings.account

import androidx.credentials.CredentialManager
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails as CheckIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bundles the account screen's event stream, last check-in and click handlers into one value for
 * the screen. lastCheckIn may hold null.
 */
data class AccountSettingsUiState(
    val eventsFlow : Flow<AccountSettingsViewModel.UiEvent>,
    val lastCheckIn: StateFlow<CheckIn?>,
    val onChangeUserName: () -> Unit,
    val onLogoutClick: (CredentialManager) -> Unit,
    val onDeleteAccountClick: () -> Unit,
    val onChangeProfilePicture: () -> Unit,
    val onChangeUserCodeClick: () -> Unit,
    val onNavBackClick: () -> Unit,
    val onSharingClicked: () -> Unit,
    /** Invite friends: shares the app's link (the share-the-app screen). */
    val onInviteClick: () -> Unit,
    /** Export data: the export lives in data & privacy. */
    val onExportDataClick: (ExportDataAction) -> Unit,
)
