/*
 * Bundles what the re-authentication content needs from its view model: the event and loading
 * flows to observe, and callbacks for sign-in, account deletion and back navigation.
 */
package org.lanmenia.telviren.screens.settings.reauth

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class ReAuthenticateUiState(
    val eventsFlow: Flow<ReAuthenticateViewModel.ReAuthState>,
    val isLoading: StateFlow<Boolean>,
    val onSignIn: (CredentialManager, GetCredentialResponse, String) -> Unit,
    val onDeleteAccountClick: (CredentialManager) -> Unit,
    val onNavBackClick: () -> Unit
)
