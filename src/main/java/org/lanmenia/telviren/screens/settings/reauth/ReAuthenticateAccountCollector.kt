/*
 * Applies each state of the delete-account request to the view model. Loading and its end are
 * mirrored into the loading flag. Success logs the deletion and starts the follow-up step. An
 * error is forwarded as an event when it has a message.
 */
package org.lanmenia.telviren.screens.settings.reauth

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.remote2.Resource
import app.screens.routes.runDeleteAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReAuthenticateAccountCollector(
    private val viewModel: ReAuthenticateViewModel,
    private val credentialManager: CredentialManager
) : FlowCollector<Resource<Unit>> {

    override suspend fun emit(value: Resource<Unit>) {
        when (value) {
            Resource.Loading -> {
                viewModel.isLoading.update { true }
            }

            is Resource.Success<*> -> {
                viewModel.log.log(AnalyticsEvent.PROFILE_DELETED, null)
                viewModel.isLoading.update { false }
                // Launched rather than awaited, so emit returns at once and the follow-up runs on
                // the view model's UI context.
                viewModel.viewModelScope.launch(viewModel.uiContext) {
                    runDeleteAccount(viewModel, credentialManager)
                }
            }

            is Resource.Error -> {
                viewModel.isLoading.update { false }
                when {
                    // A null or blank message sends no event, so no empty toast appears.
                    value.message != null && !value.message.isBlank() -> viewModel.sendEvent(
                        ReAuthenticateViewModel.ReAuthState.AuthenticationError(
                            value.message
                        )
                    )
                }
            }

            else -> Unit
        }
    }
}
