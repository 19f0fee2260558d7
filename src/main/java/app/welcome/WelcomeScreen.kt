/*
 * Renders the welcome step: a stepper at step 1 wrapping a scrollable column with text, an
 * animated logo and two buttons, plus a bottom-sheet confirm dialog. WelcomeScreen passes the view
 * model's click handlers into WelcomeContent and hands navigation to handleNavigation with the
 * same model. The primary button calls onContinueClick directly. The text link opens the sheet,
 * and its OK button hides the sheet and then calls onSkipClick. The sheet's visibility flow drives
 * one shared transition state, so both buttons fade out while the sheet is open and fade back in
 * once it closes.
 */
package app.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expandabletext.StyledText
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet
import app.ui.bottomsheet.ConfirmDialog
import app.ui.bottomsheet.rememberBottomSheetController
import app.ui.buttons.PrimaryButton
import app.ui.buttons.TextLinkButton
import app.ui.logo.AnimatedLogoBox
import app.telviren.ui.StepperContent
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel
import androidx.navigation.NavController

@Composable
fun WelcomeScreen(navController: NavController, model: WelcomeViewModel) {
    // Only the click handlers reach the content, so WelcomeContent never touches the view model
    // itself.
    WelcomeContent(model.clickHandlers)
    handleNavigation(model, navController)
}
@Composable
fun WelcomeContent(
    uiState: ClickHandlers,
) {
    // Scope tied to this composition, passed to AnimatedLogoBox below.
    val coroutineScope = rememberCoroutineScope()

    // One transition state shared by both AnimatedVisibility blocks, so the two buttons always
    // appear and disappear together. Starting at true makes them visible on first composition with
    // no enter animation.
    val animatedVis = remember { MutableTransitionState(true) }
    val dialogController =
        rememberBottomSheetController()
    // The initial value false counts the sheet as hidden until the flow emits. Collection pauses
    // while the lifecycle is below STARTED.
    val isInitialHintSheetVisible by
        dialogController.visibilityFlow.collectAsStateWithLifecycle(false)
    // The buttons are hidden while the bottom sheet is shown
    LaunchedEffect(isInitialHintSheetVisible) {
        // Re-runs on every visibility change. Sheet shown (true) sets the target to false and
        // fades the buttons out; sheet hidden sets it back to true.
        animatedVis.targetState = !isInitialHintSheetVisible
    }

    // The content lambda receives padding from StepperContent, and only its top part is applied to
    // the column below.
    StepperContent(
        modifier = Modifier.fillMaxSize(),
        currentStep = 1,
    ) { contentPadding ->
        Column(
            modifier =
                Modifier
                    .padding(top = contentPadding.calculateTopPadding())
                    .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(
                text = stringResource(R.string.step_insight),
            )

            val graphText = stringResource(R.string.moodgraph)
            Text(
                text = graphText,

                modifier =
                    Modifier.padding(
                        top =
                            LocalAppDimensions.current.verticalSpacing,
                    ),
                color = LocalAppColorPalette.current.secondaryText,
                style = LocalTypography.current.headlineSmall,
            )
            // The logo box gets the remembered scope from this composable.
            AnimatedLogoBox(scope = coroutineScope) {
                Image(
                    painter = painterResource(id = 2131232282),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            // Weighted filler placed between the content above and the buttons below.
            Spacer(modifier = Modifier.weight(1f))
            // Uses the same animatedVis as the link button below, with matching fade in and fade
            // out.
            AnimatedVisibility(
                visibleState = animatedVis,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Continue calls its handler directly, with no confirmation step.
                PrimaryButton(
                    stringResource(R.string.letsgo),
                    uiState.onContinueClick,
                )
            }
            AnimatedVisibility(
                visibleState = animatedVis,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // This link only opens the confirmation sheet; skipping happens only from the
                // sheet's OK button.
                TextLinkButton(
                    text = stringResource(2131821699),
                    onClick = { dialogController.show() },
                    color = LocalAppColorPalette.current.secondaryText,
                    style = LocalTypography.current.buttonText,
                )
            }
        }
    }

    // Declared at the top level of WelcomeContent, after StepperContent; dialogController alone
    // decides when it shows.
    BottomSheet(dialogController) {
        // OK hides the sheet before calling onSkipClick, and cancel only hides it. Either way the
        // visibility flow returns to false, and the LaunchedEffect above fades the buttons back
        // in.
        ConfirmDialog(
            title = stringResource(R.string.onboarding_confirm),
            buttonText = stringResource(id = R.string.uxp_dialog_title),
            modifier = Modifier.navigationBarsPadding(),
            onOkClick = {
                dialogController.hide()
                uiState.onSkipClick.invoke()
            },
            onCancelClick = { dialogController.hide() },
        )
    }
}
