/*
 * Reacts to changes in biometric authentication state. As a suspending effect, it collects the
 * authenticator's state flow for as long as its coroutine runs and hands each state to
 * MainScreenEventCollector. Depending on the state, the collector opens the system auth settings,
 * or shows a toast and moves to the biometric auth screen, or moves there directly. After a pause
 * it always dismisses the snackbar through the callback.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.widget.Toast
import biometric.AuthState
import biometric.BiometricAuthenticator
import app.system.authSettingsIntent
import app.friendcode.dialog.ActionCallback as DismissHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * LaunchedEffect for auth state changes
 */
class MainScreenLaunchedEffect(
    val authenticator: BiometricAuthenticator,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val context: Context,
    val screenState: MainUiState,
    val onSnackbarDismissed: DismissHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends here while the flow keeps emitting and the coroutine stays active.
        authenticator.authStateFlow.collect(
            MainScreenEventCollector(
                launcher = launcher,
                context = context,
                screenState = screenState,
                onSnackbarDismissed = onSnackbarDismissed,
            ),
        )
    }

    class MainScreenEventCollector(
        val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        val context: Context,
        val screenState: MainUiState,
        val onSnackbarDismissed: DismissHandler,
    ) : FlowCollector<AuthState> {
        override suspend fun emit(value: AuthState) {
            when (value) {
                AuthState.AuthNotSet -> {
                    // Open the settings screen when one is available, otherwise report the failure.
                    val intent = authSettingsIntent()

                    if (intent != null) {
                        launcher.launch(intent)
                    } else {
                        // When no settings intent exists, the user is told, and the app falls back
                        // to the biometric auth screen.
                        Toast
                            .makeText(
                                context,
                                context.getString(R.string.auth_setting_not_found),
                                Toast.LENGTH_LONG,
                            ).show()

                        screenState.navToBiometricAuthScreen()
                    }
                }

                is AuthState.InternalError,
                AuthState.AuthCancel,
                -> screenState.navToBiometricAuthScreen()
                else -> {}
            }
            // Every state reaches this line, including the ones the when ignores. Each waits 500
            // ms before the snackbar is dismissed, and because emit suspends, the next state is
            // not handled until this returns.
            delay(500)
            onSnackbarDismissed.dismiss()
        }
    }
}
