/*
 * Builds the sign-in screen state: the entry origin comes from saved state, sign-in results stream
 * from the repository, and failures surface as error text. The ui state passes the private signIn
 * and onSignInError methods as callbacks, so they run only when the UI invokes them.
 */
package org.lanmenia.telviren.screens.home.friends.onboarding.signin

import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInUiState
import app.friends.signin.SignInStateHandler
import app.util.BaseViewModel

class SignInViewModel(
    internal val authRepository: AuthRepository,
    internal val tracker: DataStoreManagerImpl,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
   /**
    * Falls back to FRIENDS when the saved state holds no "origin" entry.
    */
   internal val origin: EntryOrigin =
       savedStateHandle.get<EntryOrigin>("origin") ?: EntryOrigin.FRIENDS
   internal val errorState = MutableStateFlow<String?>(null)
    private fun signIn(response: GetCredentialResponse, nonce: String) {
        viewModelScope.launch {
            // A fresh SignInStateHandler handles each emitted value, and the collection runs in
            // viewModelScope, so it ends when the ViewModel is cleared.
            authRepository.signIn(response, nonce).collect { SignInStateHandler(this@SignInViewModel).handle(it) }
        }
    }
    private fun onSignInError(exception: Exception) {
        // An exception without a message sets the error back to null.
        errorState.value = exception.message
    }
    /**
     * The third flag is true only for origins whose ordinal is 1, 2 or 3, and false for 0 or
     * anything above 3.
     */
    val uiState =
        SignInUiState(
            isLoading,
            errorState,
            origin.ordinal in 1..3,
            ::signIn,
            ::onSignInError,
            ::popBackStack
        )
}
