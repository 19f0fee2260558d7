/*
 * Renders the about page of a breathing tool and connects it to its view model. BreatheAboutScreen
 * gets the view model from Hilt, passes its state holder to BreatheAboutContent, and gives the
 * view model and controller to handleNavigation. BreatheAboutContent collects the tool state,
 * sends both system back and the top-bar icon to the same onBack callback, and shows the title and
 * description of the tool's type.
 */
package Nf

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import state.collectState
import androidx.compose.foundation.layout.safeDrawingPadding
import app.components.TopBar as NavigationTopBar
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.tools.breathe.about.BreatheAboutViewModel

@Composable
fun BreatheAboutContent(uiState: BreatheAboutUiState) {
    // Read through a property delegate, so the content recomposes whenever a new tool value
    // arrives.
    val tool by collectState(uiState.toolState)
    // System back presses call the same onBack as the top-bar icon, so both leave the screen the
    // same way.
    BackHandler(onBack = uiState.onBack)

    AppScaffold(
            modifier = Modifier.safeDrawingPadding(),
            backgroundColor = LocalMoodColors.current.background,
            topBar = {
                NavigationTopBar(
                        iconRes = 2131232045,
                        title = stringResource(2131820655),
                        onIconClick = uiState.onBack
                )
            }
    ) { paddingValues ->
        Column(
                modifier = Modifier
                        .padding(top = paddingValues.calculateTopPadding())
                        .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                        .fillMaxWidth()
        ) {
            // While the tool is still null the column stays empty and only the top bar is drawn.
            tool?.let { t ->
                val about = t.type
                Text(
                        text = stringResource(about.titleRes),
                        color = LocalMoodColors.current.primaryText,
                        fontWeight = FontWeight.SemiBold,
                        style = LocalAppTypography.current.title
                )
                Text(
                        text = stringResource(about.descriptionRes),
                        modifier = Modifier.padding(top = LocalAppDimensions.current.itemSpacing),
                        color = LocalMoodColors.current.secondaryText,
                        style = LocalAppTypography.current.body
                )
            }
        }
    }
}

@Composable
fun BreatheAboutScreen(navController: NavController, model: BreatheAboutViewModel = hiltViewModel()) {
    val viewModel: BreatheAboutViewModel = model

    BreatheAboutContent(
            uiState = model.stateHolder
    )

    // Connects the view model's navigation requests to navController after the content has been
    // composed.
    handleNavigation(viewModel, navController)
}
