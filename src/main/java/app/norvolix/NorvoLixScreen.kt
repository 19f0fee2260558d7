/*
 * Renders a web page inside a stepper layout with a top bar, taking its URL from a flow on the
 * view model's UI state. The route composes the content and wires up navigation. The content
 * collects the URL, sends both system back and the top-bar icon to the state's onBack, and loads
 * each non-null URL into a WebView.
 */
package app.norvolix

import android.webkit.WebView
import android.webkit.WebViewClient
import app.video.AssetHost
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.components.TopBar
import app.navigation.handleNavigation
import app.telviren.ui.StepperWithTitle as Stepper
import app.share.collectAsStateWithLifecycle
import app.theme.LocalAppColorPalette as LocalAppColors
import org.lanmenia.telviren.screens.home.checkin.detail.moodarticleview.NorvoLixViewModel

@Composable
fun NorvoLixRoute(
    navController: NavController,
    viewModel: NorvoLixViewModel = hiltViewModel()
) {

    // The state object is read as a plain property, and its URL flow is collected inside the
    // content.
    val norvoLixUiState: NorvoLixUiState = viewModel.urlState
    NorvoLixContent(uiState = norvoLixUiState)

    handleNavigation(viewModel, navController)
}

@Composable
private fun NorvoLixContent(
    uiState: NorvoLixUiState
) {

    // Null until the flow supplies a URL. Each new value recomposes this function and so reruns
    // the WebView update block.
    val uiStateResponse by uiState.urlContent.collectAsStateWithLifecycle()
    // Sends system back through the same onBack as the top-bar icon instead of the default back
    // handling.
    BackHandler {
        uiState.onBack()
    }
    Stepper(
        modifier = Modifier.systemBarsPadding(),
        backgroundColor = LocalAppColors.current.background,
        topBar = {
            TopBar(
                iconRes = 2131232083,
                title = stringResource(2131820891),
                onIconClick = uiState.onBack,
            )
        },
    ) { paddingValues ->
        AndroidView(
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
            factory = {
                WebView(it).apply {
                    // The factory builds the WebView once. These settings enable scripts and fit
                    // wide pages to the screen with zoom allowed. The URL is loaded only in the
                    // update block, and a null URL leaves the WebView unchanged.
                    settings.javaScriptEnabled = true
                    webViewClient = AssetHost.webViewClient(it)
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.setSupportZoom(true)
                }
            },
            update = { webView ->
                uiStateResponse?.let { url ->
                    webView.loadUrl(url)
                }
            },
        )
    }
}
