package org.lanmenia.telviren.screens.settings.account

import app.settings.actions.AccountSignOutAction
import actions.DeleteAccountClickAction
import actions.LogoutClickAction
import actions.ProfilePictureClickAction
import app.settings.actions.SettingsActionInvoker
import app.ixmeren.CheckInOrAccountAction
import app.ixmeren.ViewModelStartActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bundles the account screen's event stream, last check-in and click handlers into one value for
 * the screen. lastCheckIn may hold null.
 */
internal data class AccountSettingsUiState(
    val eventsFlow : Flow<AccountSettingsViewModel.UiEvent>,
    val lastCheckIn: StateFlow<CheckIn?>,
    val onChangeUserName: CheckInOrAccountAction,
    val onLogoutClick: LogoutClickAction,
    val onDeleteAccountClick: DeleteAccountClickAction,
    val onChangeProfilePicture: ProfilePictureClickAction,
    val onChangeUserCodeClick: ViewModelStartActions,
    val onNavBackClick: AccountSignOutAction,
    val onSharingClicked: SettingsActionInvoker
)
