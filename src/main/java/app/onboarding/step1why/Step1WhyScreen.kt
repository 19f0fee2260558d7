/*
 * Builds the first onboarding step: a stepper page with a back button, a heading, a scrolling list
 * of goal rows and a next button. The content collects the item list and selection flag from the
 * survey actions as Compose state, so changes recompose the rows and button. The screen entry
 * point supplies a Hilt view model's actions, then calls the navigation handler with that model.
 */
package app.onboarding.step1why

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.expandabletext.StyledText
import app.telviren.ui.StepperContent
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions
import app.ui.animation.AnimatedAppearance
import app.ui.buttons.IconTextButton as StepperNextIconButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel

@Composable
fun Step1WhyContent( uiState: SurveyActions) {
    val coroutineScope = rememberCoroutineScope()
    val items = uiState.items.collectAsState()
    val selectedState = uiState.hasSelection.collectAsState()

    StepperContent(Modifier.fillMaxWidth(), currentStep = 1, topBar = { StepperNextIconButton(R.drawable.chevron_left_24px, onClick = uiState.onNavigationClick) }) {
        paddingValue ->
        val dimens = LocalAppDimensions.current
        Column(
            modifier = Modifier
                .padding(top = paddingValue.calculateTopPadding())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
        ) {
            StyledText(stringResource(R.string.lbl_why_use_people), Modifier.padding(horizontal = dimens.contentPadding))
            // Weight 1 makes the list take the height left over, so it scrolls while the heading
            // and button stay in place.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                items.value.forEachIndexed { index, item ->
                    // Each item appears 100 ms after the previous one
                    AnimatedAppearance(scope = coroutineScope, delayMillis = index * 100L) {
                        GoalItemContent(item, uiState)
                    }
                }
            }
            // The delay is the item count times 100 ms, so the button comes after the last row:
            // with 4 items the rows start at 0, 100, 200 and 300 ms and the button at 400 ms.
            AnimatedAppearance(scope = coroutineScope, delayMillis = items.value.size * 100L) {
                NextButtonContent(uiState, selectedState)
            }
        }
    }
}


@Composable
fun Step1WhyScreen(navController: NavController, model: Step1WhyViewModel = hiltViewModel()) {
    Step1WhyContent(model.actions)
    handleNavigation(model, navController)
}
