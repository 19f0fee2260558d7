/*
 * Renders the about page: AboutScreen takes the state from a Hilt-provided view model, hands it to
 * AboutContent, then passes the view model and nav controller to handleNavigation. AboutContent
 * lays out a scrollable column under StepperWithTitle with a title and three buttons, each opening
 * a URL through the platform URI handler. The app-version button reads its URL from a string
 * resource, while the terms and privacy buttons read the current values of two state flows held in
 * the state.
 */
package about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.settings.TitledButton
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.about.AboutViewModel

@Composable
fun AboutScreen(
    navController: NavHostController,
    viewModel: AboutViewModel = hiltViewModel(),
) {
    // uiState is read on each composition and passed on unchanged; the link flows inside it are
    // collected in AboutContent.
    val state = viewModel.uiState
    AboutContent(
        state = state
    )

    // Runs on every composition of AboutScreen, after the content call, with the same view model
    // instance.
    handleNavigation(viewModel = viewModel, navController = navController)
}

@Composable
fun AboutContent(state: AboutUiState) {

    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // collectAsState with no initial value needs a StateFlow; the clicks below read .value when
    // tapped, so they open the newest link, not one captured earlier.
    val termsLink = state.termsLink.collectAsState()
    val privacyLink = state.privacyLink.collectAsState()

    val density = AppDimensions.appDimensions.current
    // Both insets add up, so if contentPadding is 16 dp and edgePadding 8 dp, each row gets 24 dp
    // on both sides.
    val horizontalPadding = density.contentPadding + density.edgePadding

    StepperWithTitle(
        modifier = Modifier.fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_back,
                contentDescription = stringResource(id = R.string.content_description_back),
                onClick = state.onNavBackClick
            )
        },
    ) {

        // Only the top inset from StepperWithTitle's content padding is applied here; horizontal
        // padding is set on each child instead.
        Column(
            modifier = Modifier
                .padding(top = it.calculateTopPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Screen title
            Text(
                text = stringResource(R.string.title_about),
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth(),
                color = LocalAppColorPalette.current.accentEnd,
                style = LocalTypography.current.displayLarge
            )

            Spacer(modifier = Modifier.height(density.sectionSpacing))

            // The onClick lambda is not composable, so the URL comes from context.getString
            // instead of stringResource.
            TitledButton(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                titleText = stringResource(R.string.title_app_version),
                iconId = R.drawable.icon_settings_chevrons,
                onClick = {
                    val message = context.getString(R.string.about_url)
                    uriHandler.openUri(message)
                }
            )

            TitledButton(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                titleText = stringResource(R.string.label_terms),
                iconId = R.drawable.ic_gavel,
                onClick = {
                    uriHandler.openUri(termsLink.value)
                }
            )

            TitledButton(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                titleText = stringResource(R.string.aboutStringLabel),
                iconId = R.drawable.ic_shield,
                onClick = {
                    uriHandler.openUri(privacyLink.value)
                }
            )
        }
    }
}
