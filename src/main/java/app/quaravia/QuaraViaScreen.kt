package app.quaravia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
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
    val tools by uiState.tools.collectAsStateWithLifecycle()
    val saved by uiState.savedTools.collectAsStateWithLifecycle()
    val cardWidth = (boxWithConstraintsScope.maxWidth - AppTheme.dimens.gridSpacing * 3) / 2
    tools.forEach { tool ->
        QuaraViaToolCard(
            tool = tool,
            bookmarked = saved.containsKey(tool.id),
            modifier = Modifier.width(cardWidth),
            onClick = { uiState.onNavigateToDetails(tool) },
            onBookmark = { uiState.onToggleBookmark(tool) },
        )
    }
}

@Composable
private fun QuaraViaToolCard(
    tool: HomeTool.QuaraViaTool,
    bookmarked: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
    onBookmark: () -> Unit,
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(AppTheme.dimens.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
    ) {
        Image(
            painter = painterResource(tool.thumbnail),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f).padding(AppTheme.dimens.smallSpacing)) {
                Text(
                    text = tool.title,
                    color = AppTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.cardTitle,
                )
                Text(text = tool.description, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
            }
            IconButton(onClick = onBookmark) {
                Icon(
                    painter = painterResource(if (bookmarked) R.drawable.gradebookmarkyellow else R.drawable.gradebookmarknull),
                    contentDescription = null,
                    tint = androidx.compose.ui.graphics.Color.Unspecified,
                )
            }
        }
    }
}

/** The Best Self collection (ToolTheme.BEST_SELF's screen, QuaraViaRoutes.route). */
@Composable
fun QuaraViaScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: QuaraViaViewModel = hiltViewModel(),
) {
    val uiState = viewModel.state
    Scaffold(
        containerColor = AppTheme.colors.background,
        topBar = {
            IconButton(onClick = uiState.popBackStack, modifier = Modifier.padding(AppTheme.dimens.smallSpacing)) {
                Icon(painterResource(R.drawable.ic_arrow_back), stringResource(R.string.back), tint = AppTheme.colors.textPrimary)
            }
        },
    ) { paddingValues ->
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            QuaraViaContent2(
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
    viewModel.handleNavigation(navController)
}
