/*
 * Builds onboarding step 8, the widget step, from a Hilt view model. Step8WidgetScreen takes the
 * model's buttonActions as UI state and also passes the model to handleNavigation with the
 * NavController. UiStateContent lays out a scrollable column inside the stepper: the title, the
 * preview image, a primary button and a secondary text button, each image or button wrapped in
 * AnimatedAppearance.
 */
package onboarding.step8.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.animation.AnimatedAppearance
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton as ImageButton
import app.ui.buttons.TextButton
import app.expandabletext.StyledText as showStyledText
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step8widget.Step8WidgetViewModel
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.telviren.ui.StepperContent
import androidx.navigation.NavController

/**
 * The model comes from hiltViewModel, so it is scoped to the current navigation destination or
 * owner.
 */
@Composable
fun Step8WidgetScreen(
    navController: NavController,
    viewModel: Step8WidgetViewModel
) {
    // The screen always resolves its own view model instance
    val model = hiltViewModel<Step8WidgetViewModel>()
    // The same model instance feeds both the UI state here and handleNavigation below.
    UiStateContent(model.buttonActions)
    // Handle navigation
    handleNavigation(model, navController)
}

@Composable
fun UiStateContent(uiState: Step8UiState) {
    // One coroutine scope, tied to this composition, is shared by all three AnimatedAppearance
    // calls.
    val scope = rememberCoroutineScope()

    // currentStep is fixed at 8, matching this onboarding step.
    StepperContent(
        modifier = Modifier.fillMaxSize(),
        currentStep = 8,
        topBar = {
            ImageButton(
                iconRes = R.drawable.ic_navigation,
                onClick = uiState.onNavigationIconClick
            )
        },
        content = { paddingValue ->
            Column(
                modifier = Modifier
                    .padding(top = paddingValue.calculateTopPadding())
                    .padding(horizontal = LocalAppDimensions.current.spacingMedium)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                showStyledText(stringResource(R.string.onboarding_step8_widget_title))

                // Only this slot carries a weight; the buttons below are sized by their own
                // content.
                AnimatedAppearance(
                    modifier = Modifier.weight(1f),
                    scope = scope,
                    content = IconLambdaHolder.iconLambda
                )

                // The primary click is wrapped in a new lambda that calls onButtonClick on tap,
                // while the nav icon and secondary button receive the state's function values
                // directly.
                AnimatedAppearance(
                    scope = scope,
                    content = {
                        Button(
                            text = stringResource(R.string.onboarding_step8_widget_primary_button),
                            onClick = { uiState.onButtonClick() }
                        )
                    }
                )

                // Only this appearance is given a delayMillis value (100L); the other two use the
                // parameter's default.
                AnimatedAppearance(
                    scope = scope,
                    delayMillis = 100L,
                    content = {
                        TextButton(
                            text = stringResource(R.string.onboarding_step8_widget_secondary_button),
                            onClick = uiState.onSecondaryClick,
                            modifier = Modifier.padding(bottom = LocalAppDimensions.current.spacingMedium),
                            color = LocalAppColorPalette.current.textSecondary,
                            style = LocalTypography.current.bodyMedium
                        )
                    }
                )
            }
        }
    )
}
