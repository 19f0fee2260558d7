/*
 * Shows the second onboarding step: a stepper page with a title, a scrollable list of help-you
 * rows and a hint button. The route wrapper reads the view model's UI state, hands it to Content
 * for drawing, then passes the view model and the navigation controller to handleNavigation.
 * Content collects the item list, reveals rows one by one with a growing delay, and reveals the
 * hint button last. The top-bar button and the hint button call the onNext and onHint callbacks
 * held in the state.
 */
package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.navigation.handleNavigation
import app.theme.AppTheme
import animation.reveal.FadeReveal as DelayedReveal
import app.ui.buttons.Button as AppButton
import app.ui.buttons.IconTextButton as AppIconButton
import app.telviren.ui.StepperContent
import app.expandabletext.StyledText as OnboardingTitle
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step2How.Step2HowViewModel

/**
 * Displays the interests step of the onboarding flow.
 *
 * @param navController Navigation controller used by the route wrapper.
 * @param viewModel Step view model exposing interest selection state.
 */
@Composable
fun Step2HowScreen(
    navController: NavHostController,
    viewModel: Step2HowViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState
    Content(uiState = uiState)
    handleNavigation(viewModel, navController)
}

/**
 * Displays the complete step-2 layout.
 *
 * @param uiState State and action callbacks for the step-2 screen.
 */
@Composable
fun Content(
    uiState: Step2HowUiState
) {
    // One remembered scope survives recomposition and is shared by every DelayedReveal below, so
    // the rows and the button get the same scope.
    val scope = rememberCoroutineScope()
    // Collecting as state recomposes the list whenever uiState.items emits a new list.
    val items by uiState.items.collectAsState()
    StepperContent(
        modifier = Modifier.fillMaxSize(),
        currentStep = 2,
        topBar = {
            AppIconButton(iconRes = 2131232045, onClick = uiState.onNext)
        }
    ) { paddingValue ->
        Column(
            modifier = Modifier
                .padding(top = paddingValue.calculateTopPadding())
                .padding(horizontal = AppTheme.dimens.screenPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing)
        ) {
            OnboardingTitle(text = stringResource(R.string.onboarding_how_step_title))
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            // The weight makes this list take the height left over by the title, the spacer and
            // the button, so only the list scrolls and the button stays below it.
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)
            ) {
                // Each row appears 100 ms after the previous one
                items.forEachIndexed { index, item ->
                    DelayedReveal(scope = scope, delayMillis = index * 100L) {
                        ItemRow(item = item)
                    }
                }
            }
            // The button's delay is the count of items times 100 ms, one step after the last row.
            // With 3 items the rows start at 0, 100 and 200 ms and the button at 300 ms. An empty
            // list gives the button no delay.
            DelayedReveal(scope = scope, delayMillis = items.size * 100L) {
                AppButton(
                    text = stringResource(R.string.onboarding_how_hint),
                    onClick = uiState.onHint,
                    modifier = Modifier.padding(vertical = AppTheme.dimens.screenPadding)
                )
            }
        }
    }
}
