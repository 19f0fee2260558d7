@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package org.lanmenia.telviren.screens.home.tools.home

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mood.ui2.HeroToolPager
import app.screens.toolbox.HomeTool
import app.screens.toolbox.ToolsHomeCardContent
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.toolitem.ContentTrackingSection
import app.ui.buttons.IconTextButton
import app.util.triggerHapticFeedback
import app.screens.toolbox.LazyItemsContent
import app.screens.toolbox.AnimatedToolContent
import app.screens.toolbox.AnimatedToolItemContent
import app.screens.toolbox.ToolItemHeight
import app.screens.toolbox.ToolItemWidth
import app.screens.toolbox.VideoToolItem
import app.screens.toolbox.renderItemDetails
import app.screens.toolbox.toolTitleStyle
import app.quotes.nav.QuoteThumbnailCard
import app.theme.MoodPalette
import app.zalbenor.accentColor
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType

/** Height of the suggestion pager at the top of the toolbox. */
val HeroPagerHeight = 420.dp

/** Size of a saved tool's card in the toolbox row. */
val ToolCardSize = 96.dp

/**
 * The toolbox list: the tools suggested for the last check-in, the saved tools (with a card to
 * add more), then the theme cards two to a row.
 */
fun LazyListScope.toolsItems(
    toolsThemes: List<List<ToolTheme>>,
    isExpanded: MutableState<Boolean>,
    uiState: ToolsUiState,
    sharedTransitionScope: SharedTransitionScope,
    favoriteTools: Map<String, HomeTool>,
    animatedContentScope: AnimatedContentScope,
    paddingValues: PaddingValues,
    topBarState: Boolean,
    horizontalPadding: Dp,
    toolListScrollState: LazyListState,
    tooltipState: TooltipState,
    favoriteToolList: List<HomeTool>,
    context: Context,
    hapticFeedbackEnabled: Boolean,
    recommendedTools: List<Pair<HomeTool, Mood>>,
    totalQuotes: Int,
) {
    item { Spacer(Modifier.padding(top = paddingValues.calculateTopPadding())) }
    if (recommendedTools.isNotEmpty()) {
        item {
            with(sharedTransitionScope) {
                HeroToolPager(
                    items = recommendedTools,
                    modifier = Modifier.fillMaxWidth().height(HeroPagerHeight),
                    favorites = favoriteTools,
                    animatedContentScope = animatedContentScope,
                    onSelect = { tool, _ -> uiState.onToggleBookmark(tool) },
                    onTool = { tool -> uiState.onClickTool(tool, ContentTrackingSection.HERO) },
                    trackSwipe = uiState.onLogHeroSwipe,
                )
            }
        }
    }
    item {
        Text(
            text = stringResource(R.string.tools_screen_title),
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 12.dp),
            color = LocalAppColorPalette.current.textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = LocalTypography.current.title,
        )
    }
    item {
        LazyRow(
            state = toolListScrollState,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(favoriteToolList, key = { it.theme.name + it.id }) { tool ->
                with(sharedTransitionScope) {
                    ToolboxItem(tool, animatedContentScope, Modifier.size(ToolItemWidth, ToolItemHeight)) {
                        triggerHapticFeedback(context, hapticFeedbackEnabled)
                        uiState.onClickTool(tool, ContentTrackingSection.TOOLBOX)
                    }
                }
            }
            // The row is filled up to five slots with "add a tool" cards, at least one; only the first
            // carries the bubble tip.
            items(1.coerceAtLeast(5 - favoriteToolList.size)) { index ->
                LazyItemsContent(index, tooltipState) { uiState.onClickSearchTool(SearchNavType.BOOKMARK) }
            }
        }
    }
    item { Spacer(Modifier.height(24.dp)) }
    items(toolsThemes) { row ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            row.forEach { theme ->
                ToolsHomeCardContent(
                    toolsTheme = theme,
                    subtitle = if (theme == ToolTheme.QUOTES) totalQuotes.toString() else "",
                    modifier = Modifier.weight(1f),
                    onClick = { uiState.onClickCategoryTool(theme) },
                )
            }
            // A lone card still takes only half of the row.
            if (row.size == 1) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * A saved tool's card in the toolbox row, as the first commit's ToolsScreen draws it by kind: a quote on its
 * mood's gradient, a gratitude moment on its first picture, a rethink tool on its picture, a best selfie on its
 * blurred photo with its strengths, any other tool on its theme's colours. A long press does nothing here.
 */
@Composable
private fun SharedTransitionScope.ToolboxItem(
    tool: HomeTool,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    when (tool) {
        is HomeTool.QuoteTool -> {
            // A quote with no mood category falls back to the rose gradient and a blush accent.
            val mood = tool.category.moodCategory
            QuoteThumbnailCard(
                tool.id,
                tool.text,
                mood?.gradient ?: MoodPalette.RoseBrush,
                mood?.accentColor() ?: MoodPalette.Blush,
                animatedContentScope,
                modifier,
                onClick,
                {},
            )
        }
        is HomeTool.GratefulMomentTool ->
            renderItemDetails(tool, animatedContentScope, modifier, onClick = onClick, onLongClick = {})
        is HomeTool.RethinkTool -> VideoToolItem(tool, modifier, animatedContentScope, onClick, {})
        is HomeTool.ZendaRix -> AnimatedToolItemContent(tool, animatedContentScope, modifier, onClick, {})
        else -> AnimatedToolContent(tool, modifier, animatedContentScope, toolTitleStyle(), onClick, {})
    }
}

/** The card that adds a tool to the toolbox row (for null), or a saved tool's plain card. */
@Composable
fun SavedToolCard(tool: HomeTool?, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(ToolCardSize)
            .clip(RoundedCornerShape(24.dp))
            .drawToolCardBackground(tool)
            .clickable(onClick = onClick)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = tool?.title ?: "+",
            color = LocalAppColorPalette.current.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 3,
            style = LocalTypography.current.caption,
        )
    }
}

private fun Modifier.drawToolCardBackground(tool: HomeTool?): Modifier = drawBehind {
    if (tool != null) drawRect(tool.theme.brush) else drawRect(Color.Gray.copy(alpha = 0.3f))
}

/** The toolbox's title. */
@Composable
fun ToolsTopBarTitle() {
    Text(
        text = stringResource(R.string.tools),
        color = LocalAppColorPalette.current.textPrimary,
        fontWeight = FontWeight.SemiBold,
        style = LocalTypography.current.title,
    )
}

/** The toolbox's search button. */
@Composable
fun ToolsTopBarActions(uiState: ToolsUiState) {
    IconTextButton(
        iconRes = R.drawable.ic_search,
        contentDescription = stringResource(R.string.tool_search),
        onClick = { uiState.onClickSearchTool(SearchNavType.SEARCH) },
    )
}

/** The top bar's background: a line under it once the list has scrolled. */
fun DrawScope.drawTopBarBackground(scrolled: Boolean) {
    if (scrolled) {
        drawRect(
            androidx.compose.ui.graphics.Color.Gray.copy(alpha = 0.2f),
            topLeft = androidx.compose.ui.geometry.Offset(0f, size.height - 1f),
            size = androidx.compose.ui.geometry.Size(size.width, 1f),
        )
    }
}
