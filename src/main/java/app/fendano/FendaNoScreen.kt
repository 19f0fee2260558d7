/*
 * Renders an onboarding step that lists recommendations under a strategy title, with a finish
 * button pinned over the bottom of the list. FendaNoScreen takes the view model's content state,
 * hands it to FendaNoContent, then gives the NavController to the view model's handleNavigation.
 * FendaNoContent reads two state flows from that state and lays them out in a scrolling column
 * inside a stepper with a back button. It overlays a gradient strip that reveals the finish
 * button. Back and finish clicks go straight to callbacks held by the state.
 */
package app.fendano

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle
import app.expandabletext.StyledText
import app.ui.buttons.Button
import animation.reveal.FadeSlideReveal as DirectionalFadeSlideReveal

// Height of the bottom call-to-action area
private val spacing = 96f

@Composable
fun FendaNoContent(uiState: FendaNoUiState) {
    // collectAsState without an initial value reads the flow's current value, so both values are
    // state flows, and each new emission recomposes this content.
    val strategy by uiState.strategy.collectAsState()
    val recommendations by uiState.recommendations.collectAsState()

    StepperWithTitle(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize(),
        navigationIcon = {
            IconTextButton(
                iconRes = R.drawable.chevron_left_24px,
                onClick = uiState.onNavBackClick
            )
        }
    ) { contentPadding ->
        Box(
            Modifier
                .padding(top = contentPadding.calculateTopPadding())
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                .fillMaxSize()
        ) {
            // The column and the reveal overlay share one Box, so the overlay draws on top of the
            // column's lower end rather than below it.
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.verticalSpacing),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // A null strategy shows an empty title instead of failing.
                StyledText(
                    strategy?.title.orEmpty(),
                    modifier = Modifier.padding(bottom = LocalAppDimensions.current.titleBottomPadding)
                )

                for (recommendation in recommendations)
                    // Each item gets the recommendation's step and the recommendation itself, and
                    // the list order sets the display order.
                    RecommendationItem(recommendation.step, recommendation, Modifier)

                // The gap equals the overlay height plus the button's bottom padding, so the last
                // recommendation can scroll out from under the overlay.
                Spacer(Modifier.height(LocalAppDimensions.current.bottomPadding + spacing.dp))
            }
            // The reveal lasts 100 ms per recommendation, so 4 items give 400 ms and an empty list
            // gives 0 ms.
            DirectionalFadeSlideReveal(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(spacing.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            colors =
                            listOf(
                                LocalAppColorPalette.current.secondary,
                                LocalAppColorPalette.current.background.copy(alpha = 0.75f)
                            )
                        )
                    ),
                durationMillis = 100 * recommendations.size
            ) {
                // Bottom CTAs
                Button(
                    text = stringResource(R.string.step4_next_button_label),
                    onClick = uiState.onFinishClick,
                    modifier = Modifier
                        .padding(bottom = LocalAppDimensions.current.bottomPadding)
                        .align(Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * The view model comes from Hilt unless a caller passes one in.
 */
@Composable
fun FendaNoScreen(
    navController: NavController,
    viewModel: FendaNoViewModel = hiltViewModel<FendaNoViewModel>()
) {
    FendaNoContent(viewModel.content)
    // This runs on every composition of the screen, after the content is emitted.
    viewModel.handleNavigation(navController)
}
