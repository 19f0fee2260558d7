/*
 * Renders the learn tool screen. AlriVikScreen gets a Hilt view model and passes its screenState
 * to AlriVikContent, running inside the shared transition scope from a composition local. It then
 * links the same model to the NavController through handleNavigation. AlriVikContent collects the
 * lessons flow and frames a header and one LearnToolCard per lesson in a StepperWithTitle. That
 * frame shares transition bounds under the ToolTheme.LEARN key. Help and card clicks go back only
 * through the state's onHelpClick and onToolClick callbacks.
 */
package app.alrivik

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.telviren.ui.StepperWithTitle
import app.navigation.handleNavigation
import app.screens.toolbox.LearnToolCard
import org.lanmenia.telviren.screens.home.tools.home.description
import org.lanmenia.telviren.screens.home.tools.home.title
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalSharedTransitionScope
import app.ui.buttons.IconTextButton
import app.ui.components.ListBottomSpacer
import app.ui.components.SectionSpacer
import androidx.navigation.NavController
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.learn.AlriVikViewModel

/**
 * The animatedContentScope argument is passed on unchanged to AlriVikContent, where sharedBounds
 * needs it to drive the transition.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AlriVikScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    model: AlriVikViewModel
) {
    // The model argument is not used; the screen always resolves its own instance.
    val model: AlriVikViewModel = hiltViewModel()

    // AlriVikContent is an extension on SharedTransitionScope, so it takes the scope from the
    // composition local.
    LocalSharedTransitionScope.current.AlriVikContent(model.screenState, animatedContentScope
    )


    // Receives the same model instance whose screenState is rendered above, so navigation is tied
    // to the state on screen.
    handleNavigation(model, navController)


}

/**
 * Renders AlriVikScreenState without holding state of its own; the SharedTransitionScope receiver
 * is what gives access to sharedBounds and rememberSharedContentState.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.AlriVikContent(
    uiState: AlriVikScreenState,
    animatedContentScope: AnimatedContentScope
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes the lesson list below.
    val lessons by uiState.lessons.collectAsStateWithLifecycle()

    // The ToolTheme.LEARN key must match the key on the element this screen transitions from; with
    // no matching partner, sharedBounds has nothing to animate between.
    StepperWithTitle(
        modifier = Modifier
            .sharedBounds(rememberSharedContentState(ToolTheme.LEARN), animatedContentScope)
            .statusBarsPadding(),
        backgroundColor = LocalAppColorPalette.current.background,
        topBar = {

            IconTextButton(
                iconRes = R.drawable.ic_help,
                text = stringResource(R.string.more_cp_resources),


                onClick = uiState.onHelpClick
            )
        }, content = { paddingValues ->

            Column(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimensions.current.edgePadding)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // Uses only the top value of the padding StepperWithTitle gives its content, which
                // moves the header below the top bar.
                Spacer(Modifier.padding(top = paddingValues.calculateTopPadding()))
                // The title and description string ids both come from ToolTheme.LEARN, so this
                // header follows that theme entry.
                Text(
                    text = stringResource(ToolTheme.LEARN.title),
                    modifier = Modifier.padding(horizontal = LocalAppDimensions.current.textPadding),
                    color = LocalAppColorPalette.current.textPrimary,
                    fontWeight = FontWeight.Medium,
                    style = LocalAppTypography.current.headlineLarge
                )
                // Uses the same textPadding as the title so the two lines align, plus smallSpacing
                // above.
                Text(
                    text = stringResource(ToolTheme.LEARN.description),
                    modifier = Modifier
                        .padding(top = LocalAppDimensions.current.smallSpacing)
                        .padding(horizontal = LocalAppDimensions.current.textPadding),
                    color = LocalAppColorPalette.current.textSecondary,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Medium,
                    style = LocalAppTypography.current.bodyRegular
                )
                SectionSpacer()
                // Draws one card per lesson in list order, and an empty list shows only the
                // header. Every card shares uiState.onToolClick.
                lessons.forEach { lesson ->
                    app.screens.toolbox.LearnToolCard(lesson,
                        Modifier
                            .padding(top = LocalAppDimensions.current.edgePadding)
                            .fillMaxWidth(),
                        uiState.onToolClick
                    )
                }
                ListBottomSpacer()
            }
        }
    )
}
