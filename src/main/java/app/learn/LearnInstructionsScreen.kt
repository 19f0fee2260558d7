/*
 * Renders a screen that shows a strategy's title followed by its numbered recommendation steps,
 * with a finish button kept at the bottom. Destination gets its view model through Hilt and passes
 * the model's navigationActions as the UI state to InstructionsContent. It then calls
 * handleNavigation with the same model and the NavController. InstructionsContent reads two flows
 * from that state and calls its back and finish callbacks. It keeps no state of its own apart from
 * the scroll position.
 */
package app.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.telviren.ui.StepperWithTitle
import app.ui.buttons.IconTextButton as AppIconButton
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.screens.home.tools.instructions.LearnInstructionsViewModel
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.navigation.NavController

/**
 * Holds the stateless content composable together with the Destination entry that connects it to
 * its view model.
 */
object LearnInstructionsScreen {
    @Composable
    fun InstructionsContent(
        uiState: LearnInstructionsUiState
    ) {
        // Reading .value below makes the layout recompose when either flow emits, and collection
        // pauses while the lifecycle is below STARTED.
        val strategy = uiState.strategy.collectAsStateWithLifecycle()
        val listRecommendation = uiState.listRecommendation.collectAsStateWithLifecycle()
        StepperWithTitle(
            modifier = Modifier.safeDrawingPadding().statusBarsPadding(),
            backgroundColor = LocalAppColorPalette.current.background,
            title = { AppIconButton(iconRes = 2131232045, onClick = uiState.onBack) },
            content = { paddingValues ->
                Box(modifier = Modifier.fillMaxSize()) {
                    // The Column is the only part that scrolls; the finish box is its sibling in
                    // the outer Box, so the button stays in place over the list.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = LocalAppDimensions.current.screenPadding)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // This empty box adds top padding equal to the top inset that
                        // StepperWithTitle passes in, so the headline starts below the title area.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = paddingValues.calculateTopPadding())
                        )
                        // A null strategy gives an empty headline rather than hiding the Text.
                        Text(
                            text = strategy.value?.title ?: "",
                            modifier = Modifier.padding(bottom = LocalAppDimensions.current.spacingLarge),
                            color = LocalAppColorPalette.current.textPrimary,
                            style = LocalTypography.current.headline
                        )
                        // Each recommendation adds a divider, a numbered heading and a
                        // description; an empty list leaves only the headline and the trailing
                        // spacer.
                        listRecommendation.value.forEach {
                            HorizontalDivider(
                                modifier = Modifier.padding(top = LocalAppDimensions.current.spacingSmall),
                                thickness = LocalAppDimensions.current.dividerThickness,
                                color = LocalAppColorPalette.current.divider
                            )
                            // The number comes from the item's step field, not from its position
                            // in the list, so step 2 with title "Set a goal" shows "2. Set a
                            // goal".
                            Text(
                                text = "${it.step}. ${it.title}",
                                modifier = Modifier.padding(top = LocalAppDimensions.current.spacingSmall),
                                color = LocalAppColorPalette.current.textSecondary,
                                style = LocalTypography.current.title
                            )
                            Text(
                                text = it.description,
                                modifier = Modifier.padding(
                                    top = LocalAppDimensions.current.spacingSmall,
                                    bottom = LocalAppDimensions.current.spacingMedium
                                ),
                                color = LocalAppColorPalette.current.textTertiary,
                                style = LocalTypography.current.body
                            )
                        }
                        // Extra space at the end of the scroll lets the last description be
                        // scrolled up past the finish button that overlays the bottom of the
                        // screen.
                        Spacer(Modifier.height(LocalAppDimensions.current.spacingXLarge * 2))
                    }
                    // Finish button pinned to the bottom over a fading background.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        LocalAppColorPalette.current.background,
                                        LocalAppColorPalette.current.surface.copy(alpha = 0.75f),
                                        LocalAppColorPalette.current.surface
                                    )
                                )
                            )
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = LocalAppDimensions.current.screenPadding)
                            .padding(bottom = LocalAppDimensions.current.spacingSmall)
                    ) {
                        // The label is read from a string resource, and a tap calls the state's
                        // onFinish callback.
                        PrimaryButton(text = stringResource(2131821102), onClick = uiState.onFinish)
                    }
                }
            }
        )
    }

    /**
     * When called inside a NavHost, hiltViewModel scopes the model to the current back stack
     * entry, so it survives recomposition and configuration changes.
     */
    @Composable
    fun Destination(
        navController: NavController,
        model: LearnInstructionsViewModel = hiltViewModel(),
        ) {
        // The view model's navigationActions object serves as the whole UI state, so it supplies
        // both the flows and the callbacks.
        InstructionsContent(
            model.navigationActions,
        )

        // This call runs on every composition of Destination, with the same model and controller
        // that the content uses.
        handleNavigation(model, navController)

    }
}
