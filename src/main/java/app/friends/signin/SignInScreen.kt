/*
 * Draws the sign-in screen. SignInScreen takes the UI state from the view model, renders
 * SignInContent with it, and connects the view model's navigation to the nav controller.
 * SignInContent collects the loading and error flows as Compose state. It shows a title chosen by
 * the AI-version flag and the logo in a scrolling column. Over that column it lays a bottom
 * gradient panel holding the Google sign-in button and any error text. The button's enable check
 * reads the loading state through IsNotLoadingLambda, and its success results go through
 * SignInNonceHandler to the UI state's sign-in handler.
 */
package app.friends.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

/**
 * By default the view model comes from hiltViewModel, which scopes it to the current back stack
 * entry.
 */
@Composable
fun SignInScreen(navController: NavController, signInViewModel: SignInViewModel = hiltViewModel()) {
    val uiState = signInViewModel.uiState
    SignInContent(
        uiState = uiState
    )
    // This hands navController to the view model's handleNavigation extension and runs on each
    // recomposition of this composable.
    signInViewModel.handleNavigation(navController)
}

/**
 * TopAppBar is an experimental Material 3 API, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignInContent(uiState: SignInUiState) {
    // Collecting here recomposes the content when either flow changes. isLoading is kept as a
    // State so the enable lambda can read its latest value when called, not a snapshot.
    val isLoading = uiState.isLoading.collectAsState()
    val errorMessage = uiState.errorMessage.collectAsState()
    // remember has no keys, so the resource is picked once, on first composition. The AI version
    // gets its own message, otherwise the standard one.
    val resource = remember { if (uiState.isAiVersion) R.string.sign_in_msg_ai_version else R.string.sign_in_msg }
    Scaffold(
        topBar = {
            TopAppBar(
                title = SignInComposables.signInScreenLambda,
                navigationIcon = { SignInLogoLambda(uiState)() }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The column scrolls so the title, details and logo stay reachable on short screens.
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.screenPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(resource),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
                // Only the non-AI version adds the details line under the title.
                if (!uiState.isAiVersion) {
                    Text(
                        modifier = Modifier.padding(top = AppTheme.dimens.spacingSmall),
                        text = stringResource(R.string.sign_in_msg_details),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textSecondary
                    )
                }
                // The logo is decorative, so contentDescription is null and accessibility services
                // skip it.
                Image(
                    painter = painterResource(R.drawable.im_logo),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.dimens.logoSize)
                )
                // This bottom space is spacingLarge plus spacingMedium, so the last content can
                // scroll clear of the bottom panel drawn over it.
                Spacer(modifier = Modifier.size(AppTheme.dimens.spacingLarge + AppTheme.dimens.spacingMedium))
            }
            // Bottom panel fading from the gradient start color into the background
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                AppTheme.colors.gradientStart,
                                AppTheme.colors.background.copy(alpha = 0.75f),
                                AppTheme.colors.background
                            )
                        )
                    )
            ) {
                Column(
                    modifier = Modifier.padding(AppTheme.dimens.screenPadding),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // remember keyed on isLoading keeps one IsNotLoadingLambda per State object.
                    // collectAsState keeps the same State across recompositions, so the lambda
                    // always reads the current value. A new SignInNonceHandler is built on each
                    // recomposition.
                    SignInWithGoogleButton(
                        filterByAuthorized = false,
                        enable = remember(isLoading) { IsNotLoadingLambda(isLoading) },
                        onSuccess = SignInNonceHandler(uiState),
                        onFailure = uiState.onSignInError
                    )
                    // The error text shows only while the error flow holds a non-null string.
                    errorMessage.value?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = AppTheme.dimens.spacingMedium),
                            style = AppTheme.typography.body,
                            color = AppTheme.colors.error
                        )
                    }
                }
            }
        }
    }
}
