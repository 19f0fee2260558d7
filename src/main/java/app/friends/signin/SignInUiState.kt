package app.friends.signin

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds flows rather than values, so updates reach the screen while this object stays the same.
 */
data class SignInUiState(
    val isLoading: MutableStateFlow<Boolean>,
    val errorMessage: MutableStateFlow<String?>,
    val isAiVersion: Boolean,
    val onSignIn: (N2.v_2, String) -> Unit,
    val onSignInError: (Exception) -> Unit,
    val onNavBackClick: () -> Unit,
)
