package org.lanmenia.telviren.screens.biometricauth

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.share.findActivity
import app.theme.AppTheme
import app.ui.buttons.Button
import biometric.AuthState
import biometric.BiometricAuthenticator
import org.lanmenia.telviren.R

/**
 * The app-lock screen (route "biometric"). The main screen opens it in place of the app's screens
 * when the lock prompt was cancelled or failed (NavigateHomeOrRouteFunction). The button asks
 * again; once the user is let in, the screen goes on to home and leaves the back stack.
 */
@Composable
fun BiometricAuthScreen(navController: NavController, viewModel: BiometricAuthViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val biometricAuthenticator = remember { BiometricAuthenticator(context.findActivity() as AppCompatActivity) }
    val uiState = viewModel.navigateHomeAction

    // Only a success lets the user in; a cancel or an error leaves the lock screen up.
    LaunchedEffect(biometricAuthenticator) {
        biometricAuthenticator.authStateFlow.collect { state ->
            if (state == AuthState.AuthSuccess) uiState.onNavToHome()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = AppTheme.spacing.horizontal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_locked),
            contentDescription = null,
            tint = AppTheme.colors.primaryText,
        )
        Text(
            text = stringResource(R.string.biometric_auth_title),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typo.headlineMedium,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.biometric_auth_subtitle),
            color = AppTheme.colors.neutral,
            style = AppTheme.typo.bodyMedium,
            textAlign = TextAlign.Center,
        )
        Button(
            text = stringResource(R.string.biometric_auth_unlock),
            onClick = { biometricAuthenticator.authenticate() },
        )
    }

    handleNavigation(viewModel, navController)
}
