/*
 * Shows a full-screen explanation of importing health data. The screen passes only the view
 * model's route handler to the content, then calls handleNavigation with the view model and
 * navController. The content never navigates itself: the close icon runs handler.popBackStack and
 * the primary button runs handler.navigateToHealthSettings.
 */
package app.education.healthconnect

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.ui.buttons.IconButton
import app.ui.buttons.PrimaryButton
import healthconnect.HealthConnectRouteHandler
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel

/** Explains importing health data from Health Connect; the button opens the health settings. */
@Composable
fun HealthConnectEducationScreen(
    navController: NavController,
    viewModel: HealthConnectEducationViewModel = hiltViewModel(),
) {
    // The content gets the handler alone, so what it can do is limited to the handler's callbacks.
    HealthConnectEducationContent(viewModel.routeHandler)
    // Runs on every composition, after the content, with the same view model the handler came
    // from.
    handleNavigation(viewModel, navController)
}

@Composable
fun HealthConnectEducationContent(handler: HealthConnectRouteHandler) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)
            .padding(horizontal = AppTheme.dimens.horizontalPadding),
    ) {
        // Aligned to End inside the column, so it sits at the top right above the title.
        IconButton(R.drawable.ic_close, Modifier.align(Alignment.End), 24f, handler.popBackStack)
        Text(stringResource(R.string.education_health_connect_title), color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title, modifier = Modifier.padding(top = AppTheme.dimens.topPadding))
        // Vertical padding here uses the title's top gap, so the button sits below the text with
        // the same spacing.
        Text(stringResource(R.string.education_health_connect_desc), color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body, modifier = Modifier.padding(vertical = AppTheme.dimens.topPadding))
        PrimaryButton(stringResource(R.string.education_health_connect_button), handler.navigateToHealthSettings,
            Modifier.fillMaxWidth())
    }
}
