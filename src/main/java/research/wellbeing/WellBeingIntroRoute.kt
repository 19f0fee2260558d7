/*
 * Shows the wellbeing survey's intro and wires it to its view model. The route hands the view
 * model's introActions to the stateless content and passes the same view model, with
 * navController, to handleNavigation. In the content, system back, the top bar's arrow and "not
 * now" all call onBackClick, so the three ways out take one path. "Next" is the only control that
 * calls onStartClick.
 */
package research.wellbeing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.buttons.TextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.settings.research.wellbeing.intro.WellBeingIntroViewModel
import wellbeingintro.SurveyActions

/** The wellbeing survey's intro (WellBeingRoute): start the survey, or leave. */
@Composable
fun WellBeingIntroRoute(navController: NavController, model: WellBeingIntroViewModel = hiltViewModel()) {
    // The content gets only the actions, so it can be shown with any SurveyActions. The view model
    // and controller go to handleNavigation on the next line.
    WellBeingIntroContent(model.introActions)
    handleNavigation(model, navController)
}

@Composable
fun WellBeingIntroContent(actions: SurveyActions) {
    // Makes system back run onBackClick in place of the default back handling, so it behaves like
    // the arrow and "not now".
    BackHandler(onBack = actions.onBackClick)
    // contentPadding from the Scaffold comes first in the column's modifier chain, so the column
    // starts below the top bar before the horizontal and bottom padding are added.
    Scaffold(
        topBar = {
            IconTextButton(
                iconRes = R.drawable.ic_arrow_back_with_padding,
                modifier = Modifier.statusBarsPadding(),
                onClick = actions.onBackClick,
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                .padding(bottom = LocalAppDimensions.current.bottomPadding),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.horizontalPadding, androidx.compose.ui.Alignment.CenterVertically),
        ) {
            // Title, body, "next" and "not now" are spaced by the horizontal padding and centred
            // vertically as a group.
            Text(text = stringResource(R.string.well_being_check_in_title), style = LocalTypography.current.textStyles)
            Text(text = stringResource(R.string.wellbeing_intro_body))
            Button(text = stringResource(R.string.next), onClick = actions.onStartClick)
            TextButton(text = stringResource(R.string.not_now), onClick = actions.onBackClick)
        }
    }
}
