/*
 * Renders the fifth onboarding step inside StepperContent: a styled subtitle, a title, a MoodRing
 * of the user's check-ins and a get-started button wrapped in DirectionalFadeSlideReveal. The
 * screen composable passes the model's screenActions to the content composable, then hands the
 * model and the NavHostController to handleNavigation. The content reads checkIns as Compose
 * state, so each new value redraws the ring. The close icon in the top bar calls
 * onBackButtonClick, and the button calls onContinueClick.
 */
package onboarding.step5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import animation.reveal.FadeSlideReveal as DirectionalFadeSlideReveal
import app.ui.buttons.Button as AppButton
import app.ui.buttons.IconTextButton as AppIconButton
import app.zalbenor.MoodRing
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.step5success.Step5SuccessViewModel
import androidx.navigation.NavHostController
import app.telviren.ui.StepperContent
import app.expandabletext.StyledText as showStyledText
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography

@Composable
fun Step5SuccessScreen(navController: NavHostController, model: Step5SuccessViewModel = viewModel()) {
    Step5SuccessContent(
        uiState = model.screenActions,
    )
    handleNavigation(viewModel = model, navController = navController)
}

@Composable
fun Step5SuccessContent(
    uiState: ScreenActions,
) {
    // Because collectAsState is called without an initial value, checkIns is a StateFlow. Reading
    // moods.value in MoodRing subscribes this composable to its changes.
    val moods = uiState.checkIns.collectAsState()

    with(uiState) {
        // The top bar holds only the close icon. The body lambda receives padding values, and only
        // their top value is applied to the column, with horizontal padding computed from the
        // theme dimensions.
        StepperContent(
            modifier = Modifier.fillMaxSize(),
            currentStep = 5,
            topBar = {
                AppIconButton(iconRes = R.drawable.ic_close, onClick = onBackButtonClick)
            }) { paddingValue ->
            Column(
                modifier = Modifier
                    .padding(top = paddingValue.calculateTopPadding())
                    .padding(horizontal = LocalDimens.current.screenPadding + LocalDimens.current.itemSpacing)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.itemSpacing),
            ) {
                // The subtitle goes through StyledText, while the title below is a plain Text.
                showStyledText(stringResource(R.string.onboarding_step5_subtitle))
                Text(
                    text = stringResource(R.string.onboarding_step5_title),
                    modifier = Modifier
                        .padding(end = LocalDimens.current.textEndPadding),
                    color = LocalColors.current.textPrimary,
                    style = LocalTypography.current.body
                )
                Spacer(Modifier.weight(1f))
                // aspectRatio(1f) takes the column's full width and sets the height to match it,
                // so the ring is drawn square and centered horizontally.
                MoodRing(
                    checkIns = moods.value,
                    slotCount = 2,
                    extraColor = 0L,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(Modifier.weight(1f))
                // The scope is remembered, so it survives recompositions, and Compose cancels it
                // when this content leaves the composition.
                val coroutineScope = rememberCoroutineScope()
                DirectionalFadeSlideReveal(
                    scope = coroutineScope,
                ) {
                    // This is the only forward action on the screen.
                    AppButton(
                        text = stringResource(R.string.cta_get_started),
                        onClick = onContinueClick,
                        modifier = Modifier
                            .padding(vertical = LocalDimens.current.contentPadding)
                    )
                }
            }
        }
    }
}
