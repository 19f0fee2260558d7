/*
 * Bundles the sign-in screen's observable loading and error flows with its callbacks. The flows
 * are mutable, so the holder can update values the screen collects.
 */
package app.friends.signin

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.credentials.GetCredentialResponse

data class SignInUiState(
    val isLoading: MutableStateFlow<Boolean>,
    val errorMessage: MutableStateFlow<String?>,
    val isAiVersion: Boolean,
    val onSignIn: (GetCredentialResponse, String) -> Unit,
    val onSignInError: (Exception) -> Unit,
    val onNavBackClick: () -> Unit,
)
