/*
 * RethinkScreen takes the view model's UI state and draws RethinkContent in the shared transition
 * scope from LocalSharedTransitionScope, then passes the view model and nav controller to
 * handleNavigation. RethinkContent collects the tool list and the bookmark map as lifecycle-aware
 * state. It builds a Scaffold with a gradient top bar and a vertically scrolling FlowRow of tool
 * cards. The cards come from FlowRowItemsContent. The whole Scaffold is a shared element keyed by
 * ToolTheme.RETHINK, so it can animate to or from another element with that key.
 */
package app.rethink

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.util.LocalHapticFeedbackEnabled
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalSharedTransitionScope
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rethink.RethinkViewModel

val dimAlpha = 0.18.sp
val dividerSpacing = 0

@OptIn(
    ExperimentalSharedTransitionApi::class,
    ExperimentalMaterial3Api::class,
    ExperimentalLayoutApi::class
)
@Composable
fun SharedTransitionScope.RethinkContent(
    uiState: RethinkUiState,
    animatedContentScope: AnimatedContentScope
) {
    // This flag is handed down to ShareClickHandler, which passes it on to triggerHapticFeedback
    // on each card click.
    val sharingEnabled = LocalHapticFeedbackEnabled.current
    val context = LocalContext.current
    // Remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    val horizontalPadding = LocalDimensions.current.horizontalPadding
    val verticalSpacing = LocalDimensions.current.verticalSpacing
    val smallSpacing = LocalDimensions.current.smallSpacing

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // neither flow is collected while the screen is in the background.
    val tools = uiState.tools.collectAsStateWithLifecycle()
    val selectedMap = uiState.bookMarks.collectAsStateWithLifecycle()
    // The sharedElement key ToolTheme.RETHINK must match the key on the element this screen
    // transitions from, or no shared animation happens.
    Scaffold(
        modifier = Modifier
            .sharedElement(rememberSharedContentState(ToolTheme.RETHINK), animatedContentScope)
            .systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = cachedContent,
                modifier = Modifier.background(
                    Brush.verticalGradient(
                        listOf(LocalColors.current.backgroundTop, LocalColors.current.background)
                    )
                ),
                navigationIcon = { RethinkIconContent(uiState)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalColors.current.background)
            )
        },
        content = { paddingValues ->
            BoxWithConstraints {
                // The FlowRow sits inside BoxWithConstraints so that FlowRowItemsContent can read
                // maxWidth to size the cards. Because verticalScroll comes before the padding, the
                // Scaffold and screen padding scroll with the content.
                FlowRow(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(paddingValues)
                        .padding(horizontal = horizontalPadding, vertical = verticalSpacing),
                    horizontalArrangement = Arrangement.spacedBy(smallSpacing)
                ) {
                    // with() makes the FlowRowItemsContent instance a receiver, so its
                    // FlowRowScope.Content extension can run against the FlowRow lambda's scope.
                    with(
                        FlowRowItemsContent(
                            tools,
                            this@BoxWithConstraints,
                            this@RethinkContent,
                            animatedContentScope,
                            context,
                            sharingEnabled,
                            uiState,
                            selectedMap
                        )
                    ) {
                        Content()
                    }
                }
            }
        }
    )
}

@Composable
fun RethinkScreen(
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    model: RethinkViewModel
) {
    // Supplied by the caller.
    val rethinkViewModel = model
    val stats = rethinkViewModel.uiState
    // .current fails unless an ancestor provides a SharedTransitionScope; RethinkContent needs it
    // as its receiver.
    val localSharedTransitionScope = LocalSharedTransitionScope

    localSharedTransitionScope.current.RethinkContent(stats, animatedContentScope)

    handleNavigation(rethinkViewModel, navController)
}
