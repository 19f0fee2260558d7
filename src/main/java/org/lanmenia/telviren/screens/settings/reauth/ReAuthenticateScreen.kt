/*
 * Builds the re-authentication screen: a back button, an illustration, a prompt and a Google
 * sign-in button inside a stepper layout. The content reads everything from a
 * ReAuthenticateUiState. It collects the loading flow to enable or disable the button, and the
 * event flow to show error toasts. The entry composable gets its view model from Hilt, renders
 * that model's uiState and passes its navigation to the NavHostController.
 */
package org.lanmenia.telviren.screens.settings.reauth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import app.friends.signin.SignInWithGoogleButton
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

@Composable
fun ReAuthenticateContent(uiState: ReAuthenticateUiState) {

    // Held as Compose state so the button's enabled check sees the latest value; collection pauses
    // while the lifecycle is below STARTED.
    val loadingState = uiState.isLoading.collectAsStateWithLifecycle()

    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current

    // Remembered per flow and owner so recomposition reuses one wrapper, which only delivers
    // events while the lifecycle is at least STARTED.
    val eventsFlow = remember(uiState.eventsFlow, lifecycleOwner) {
        uiState.eventsFlow.flowWithLifecycle(lifecycle = lifecycleOwner.lifecycle)
    }

    // Keyed on Unit, so collection starts once on entering composition and is cancelled on
    // leaving; each AuthenticationError becomes a toast.
    LaunchedEffect(Unit) {
        eventsFlow.collect(
            ReAuthenticateToastCollector(context)
        )
    }

    // Remembered per state object so the button keeps one stable supplier across recompositions.
    val notLoading = remember(loadingState) { NotLoadingSupplier(loadingState) }

    val textStyle: TextStyle = LocalTypography.current.displayMedium

    return StepperWithTitle(
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_baseline_arrow_back_24,
                onClick = uiState.onNavBackClick,
            )
        },
        content = { paddingValues ->

            val screenPadding = LocalAppDimensions.current.screenPadding

            Column(
                verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .padding(horizontal = screenPadding + LocalAppDimensions.current.horizontalPadding)
            ) {

                // The only weighted child takes the spare height, pushing the image, text and
                // button toward the bottom.
                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(id = R.drawable.re_authenticate_illustration),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )

                Text(
                    text = stringResource(id = R.string.provide_delete_confirmation),
                    color = LocalAppColorPalette.current.accentStart,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )

                // On success the credential manager, response and nonce go to onSignIn, which
                // starts the delete request; notLoading keeps the button off while it runs.
                SignInWithGoogleButton(
                    modifier = Modifier.padding(bottom = screenPadding),
                    filterByAuthorized = false,
                    enable = notLoading,
                    onSuccess = uiState.onSignIn,
                    onFailure = ErrorToastHandler(context)
                )
            }
        }
    )
}

@Composable
fun ReAuthenticateScreen(
    navController: NavHostController,
    viewModel: ReAuthenticateViewModel
) {
    // Navigation events from this model, such as back from onNavBackClick, are handled against
    // navController.
    val vm = hiltViewModel<ReAuthenticateViewModel>()

    ReAuthenticateContent(vm.uiState)

    vm.handleNavigation(navController)
}
