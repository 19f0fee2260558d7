package org.lanmenia.telviren.screens.settings.account

import kotlinx.coroutines.flow.update
import app.remote2.Resource

class ChangeFriendCodeCollector(private val viewModel: AccountSettingsViewModel) {


    /**
     * Loading turns isLoading on, and Error and Success both turn it off. Only Success sends
     * OnFriendCodeChanged, and any other Resource value is ignored.
     */
    suspend fun emit(action : Resource<Unit>) {
        if (action == Resource.Loading) {
            viewModel.isLoading.update { true }
        } else if (action is Resource.Error) {
            viewModel.isLoading.update { false }
        } else if (action is Resource.Success) {
            viewModel.isLoading.update { false }
            viewModel.sendEvent(AccountSettingsViewModel.UiEvent.OnFriendCodeChanged)
        }
    }
}
