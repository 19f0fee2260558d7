/*
 * Hilt-injected view model behind the re-authentication step of account deletion. A successful
 * Google sign-in hands its credential response and nonce to the auth repository's deleteAccount
 * flow. ReAuthenticateAccountCollector applies that flow's states back to this model. Navigation
 * is delegated to a NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.reauth

import android.app.Application
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.datastore.DataStoreManager
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.util.BaseViewModel
import auth.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@HiltViewModel
class ReAuthenticateViewModel @Inject constructor(
    val application: Application,
    val authRepository: AuthRepository,
    val checkInRepository: CheckInRepository,
    val log: AnalyticsLogger,
    val sessionStore: DataStoreManagerImpl
) : BaseViewModel<ReAuthenticateViewModel.ReAuthState>(),
    NavigationHost by NavEventSender() {

    /**
     * Built once at construction from bound method references; eventsFlow keeps only ReAuthState
     * values from the base event flow.
     */
    val uiState = ReAuthenticateUiState(
        eventsFlow = eventFlow.filterIsInstance(),
        onSignIn = ::reAuthenticateAccount,
        onDeleteAccountClick = ::onDeleteAccount,
        onNavBackClick = ::popBackStack,
        isLoading = isLoading
    )

    /**
     * Runs on uiContext and only clears the credential manager's stored state, returning the Job
     * to the caller.
     */
    fun onDeleteAccount(credentialManager: CredentialManager): Job = viewModelScope.launch(uiContext) {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    /**
     * Launched in viewModelScope, so collection lasts as long as the view model.
     */
    private fun reAuthenticateAccount(credentialManager: CredentialManager, response: GetCredentialResponse, rawNonce: String) {
        viewModelScope.launch {
            authRepository.deleteAccount(response, rawNonce)
                .collect(
                    ReAuthenticateAccountCollector(this@ReAuthenticateViewModel, credentialManager)
                )
        }
    }

    sealed class ReAuthState {
        data class AuthenticationError(val message: String) : ReAuthState()
    }
}
