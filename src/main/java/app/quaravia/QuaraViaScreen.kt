/*
 * Lays out the Best Self collection as a grid of tool cards, two to a row, read from the view
 * model's state. QuaraViaScreen places QuaraViaContent inside a BoxWithConstraints, and
 * QuaraViaContent hands that scope down to QuaraViaFlowRowContent so the cards can be sized from
 * the available width. A tap on a card goes to uiState.onNavigateToDetails, and its bookmark goes
 * to onToggleBookmark. Whether a card shows as saved comes from the savedTools map, keyed by tool
 * id.
 */
package app.quaravia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.theme.LocalSharedTransitionScope
import app.toolitem.QuaraViaCard
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.quaravia.QuaraViaViewModel
import state.BestSelfUiState

/** The Best Self collection's state, under the name its content reads. */
typealias QuaraViaUiState = BestSelfUiState

/**
 * The Best Self tools, two to a row: each card opens its tool (a new gratitude moment, a burn, a best
 * selfie) and carries a bookmark that saves it to the toolbox.
 */
@Composable
fun QuaraViaFlowRowContent(
    contentState: MutableState<*>,
    boxWithConstraintsScope: BoxWithConstraintsScope,
    animationSpec: AnimatedContentScope,
    scrollState: Any,
    index: Int,
    uiState: QuaraViaUiState,
    stateHolder: MutableState<*>,
) {
    // The tools and saved flows are collected with the lifecycle, so updates stop while the screen
    // is not at least started.
    val tools by uiState.tools.collectAsStateWithLifecycle()
    val saved by uiState.savedTools.collectAsStateWithLifecycle()
    // Two cards share a row with three gaps: the left padding, the gap between them and the right
    // padding. For example, a width of 360dp with a gridSpacing of 16dp gives (360 - 48) / 2 =
    // 156dp per card.
    val cardWidth = (boxWithConstraintsScope.maxWidth - AppTheme.dimens.gridSpacing * 3) / 2
    // A card counts as selected only while its id is a key in the saved map. The clickable is
    // added to the width modifier, so the whole card opens the tool and onPress only toggles the
    // bookmark.
    tools.forEach { tool ->
        // The first commit's card: the tool's picture and title on its theme's colours, its bookmark at the top.
        LocalSharedTransitionScope.current.QuaraViaCard(
            item = tool,
            animatedContentScope = animationSpec,
            selected = saved.containsKey(tool.id),
            cardWidth = Modifier.width(cardWidth).clickable { uiState.onNavigateToDetails(tool) },
            onPress = { uiState.onToggleBookmark(tool) },
        )
    }
}

/** The Best Self collection (ToolTheme.BEST_SELF's screen, QuaraViaRoutes.route). */
@Composable
fun QuaraViaScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: QuaraViaViewModel = hiltViewModel(),
) {
    // The state is a plain property read, not a flow, and its own flows are collected further down
    // in QuaraViaFlowRowContent.
    val uiState = viewModel.state
    Scaffold(
        containerColor = AppTheme.colors.background,
        topBar = {
            IconButton(onClick = uiState.popBackStack, modifier = Modifier.padding(AppTheme.dimens.smallSpacing)) {
                // The back string doubles as the icon's content description for accessibility.
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = AppTheme.colors.textPrimary)
            }
        },
    ) { paddingValues ->
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The ScrollState and the two placeholder states are remembered here, so the scroll
            // position and the states survive recomposition. The BoxWithConstraints receiver
            // supplies the maxWidth that the card width is computed from.
            QuaraViaContent(
                padding = rememberScrollState(),
                paddingValues = paddingValues,
                contentState = remember { mutableStateOf(null) },
                animationSpec = animatedContentScope,
                scrollState = Unit,
                index = 0,
                uiState = uiState,
                stateHolder = remember { mutableStateOf(null) },
            )
        }
    }
    // This runs on every composition, after the Scaffold, and is passed the NavController that the
    // screen was given.
    viewModel.handleNavigation(navController)
}
