/*
 * Composables and helpers for a horizontal strip of home tools. ToolRow creates one highlighted
 * index, one highlight flag and one animated scale, then hands the same objects to every
 * ToolRowItem, so an item can only grow when the shared flag is on. After the tools, ToolRow
 * appends placeholder slots that report taps through onAddToolClick. ToolItem picks a rendering
 * composable from the HomeTool subtype. ToolHeader is a tappable title row. drawHighlightBrush and
 * rememberTextStyle build their gradient and text style from the top-level values below.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)

package app.screens.toolbox

import android.os.Build
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalbenor.accentColor
import app.quotes.nav.QuoteThumbnailCard
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.MoodPalette
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * ToolItem applies this size only to RethinkTool; every other subtype keeps the modifier it is
 * given.
 */
val itemHeight = 112.dp
val itemWidth = 80.dp
/**
 * rememberTextStyle uses this as the font size and labelSpacing as the line height, so a 10sp
 * label sits on a 10sp line.
 */
val iconSpacing = 10.sp
val labelSpacing = 10.sp
val rowSpacing = 5.dp
/**
 * These four stops are spaced evenly at 0, 1/3, 2/3 and 1. Plum is solid at one edge and fades to
 * transparent by a third of the height.
 */
val colors =
    listOf<Color>(
        MoodPalette.Plum,
        MoodPalette.Transparent,
        MoodPalette.Transparent,
        MoodPalette.Transparent,
    )

/**
 * The value is 0.7 only on API levels above R (API 30), so 31 and up, and 0.5 on R and below.
 */
val highlightAlpha: Float =
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) 0.7f else 0.5f

@Composable
fun SharedTransitionScope.ToolRow(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    tooltipState: TooltipState = rememberTooltipState(),
    tools: List<HomeTool> = emptyList(),
    animatedContentScope: AnimatedContentScope,
    onAddToolClick: () -> Unit,
    onClick: (tool: HomeTool) -> Unit,
    onHighlightItem: (Boolean) -> Unit,
    onClickRemove: (HomeTool) -> Unit,
) {
    // Keying remember on tools means the count is taken again whenever a tools value that is not
    // equal to the last one arrives.
    val toolCount = remember(tools) { tools.size }
    // This starts at -1, which is not the index of any item.
    val highlightedIndex = remember { mutableIntStateOf(-1) }
    val highlight = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // With highlight on, the shared animatedScale moves toward 1.05 (5% larger) and eases back to
    // 1 when highlight turns off.
    val targetScale = if (highlight.value) 1.05f else 1f
    val animatedScale =
        animateFloatAsState(targetValue = targetScale, label = "Scale animation for long tap selection")

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
    ) {
        // Keys are the tool ids, so each item keeps its composition state when the list reorders.
        // LazyRow does not accept two tools with the same id.
        items(tools, key = { it.id }) { tool ->
            ToolRowItem(
                tool = tool,
                highlightedIndex = highlightedIndex,
                highlight = highlight,
                onHighlightItem = onHighlightItem,
                scope = scope,
                onClick = onClick,
                scale = animatedScale,
                animatedContentScope = animatedContentScope,
                onClickRemove = onClickRemove,
                tooltipState = tooltipState,
            )
        }

        // Fill the row up to five slots, always leaving at least one placeholder.
        val addonCount = 1.coerceAtLeast(5 - toolCount)

        // Worked counts: 0 tools give 5 placeholders, 3 give 2, and 5 or 7 give 1. Every
        // placeholder shares the row's tooltipState.
        items(addonCount) {
            ToolItemPadding(tooltipState = tooltipState, onAddToolClick = onAddToolClick)
        }
    }
}

@Composable
fun ToolHeader(
    modifier: Modifier = Modifier,
    listener: ToolHeaderListener,
) {
    // clip comes before background, so the fill takes the rounded shape. padding comes after
    // clickable, so the padded area also responds to taps.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(LocalDimensions.current.cornerRadius))
                .background(LocalAppColors.current.surface.copy(alpha = 1f), RectangleShape)
                .clickable { listener.onHeaderClick() }
                .padding(
                    horizontal = LocalDimensions.current.paddingHorizontal,
                    vertical = LocalDimensions.current.paddingVertical,
                ),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.tools),
            color = LocalAppColors.current.onSurface,
            style = LocalAppTypography.current.monoLabel,
        )

        // The icon has no content description, so accessibility services read only the Text label
        // beside it.
        Icon(
            painter = painterResource(R.drawable.plus_icon),
            contentDescription = null,
            tint = LocalAppColors.current.onSurface,
        )
    }
}

@Composable
fun SharedTransitionScope.ToolItem(
    tool: HomeTool,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier,
    toolItemLambda: ToolItemLambda,
    toolActionLambda: ToolActionLambda,
) {
    // Each listed subtype has its own branch. Any other HomeTool falls to the else branch and is
    // drawn by AnimatedToolContent with a null argument.
    when (tool) {
        is HomeTool.QuoteTool -> {
            val text = tool.text
            val id = tool.localId
            val service = tool.category
            // A null mood category falls back to RoseBrush for the gradient and to Blush for the
            // accent color. Otherwise both come from the category.
            val categorizedMood: MoodCategory? = service.category
            val gradient = categorizedMood?.getGradient() ?: MoodPalette.RoseBrush

            val accentColor =
                if (categorizedMood != null) {
                    accentColor(categorizedMood)
                } else {
                    MoodPalette.Blush
                }

            QuoteThumbnailCard(
                text,
                id,
                gradient,
                accentColor,
                animatedContentScope,
                modifier,
                toolItemLambda,
                toolActionLambda,
            )
        }

        is HomeTool.RethinkTool -> {
            // The fixed 80×112 dp size is added after the caller's modifier, so this branch always
            // gets that size on top of whatever the caller set.
            val mod = modifier.size(itemWidth, itemHeight)
            VideoToolItem(tool, mod, animatedContentScope, toolItemLambda, toolActionLambda)
        }

        is HomeTool.CyvaToTool -> {
            ToolItemLayout(tool, animatedContentScope, modifier, toolItemLambda, toolActionLambda)
        }

        is HomeTool.GratefulMomentTool -> {
            AnimatedToolItemContent(
                tool,
                animatedContentScope,
                modifier,
                null,
                false,
                toolItemLambda,
                toolActionLambda,
            )
        }

        is HomeTool.CardTool -> {
            CardToolItem(tool, modifier, animatedContentScope, toolItemLambda, toolActionLambda)
        }

        else -> {
            AnimatedToolContent(
                tool,
                modifier,
                animatedContentScope,
                null,
                toolItemLambda,
                toolActionLambda,
            )
        }
    }
}

// Draws the highlight gradient, flipped so the solid color sits on the requested edge.
fun ContentDrawScope.drawHighlightBrush(edge: GradientEdge) {
    val gradientColors =
        when (edge) {
            // For Bottom the stops become Transparent, Transparent, Transparent, Plum, so the
            // solid color sits at the bottom and fades out upward.
            GradientEdge.Bottom -> colors.asReversed()
            GradientEdge.Top -> colors
        }
    // The whole gradient is drawn at 75% opacity. This function never calls drawContent, so a
    // drawWithContent caller must draw the content itself, and that order decides whether the
    // gradient covers the content.
    drawRect(brush = Brush.verticalGradient(gradientColors), alpha = 0.75f)
}

@Composable
fun rememberTextStyle(): TextStyle {
    val textStyle = LocalAppTypography.current.monoLabel
    // remember has no keys, so the style is built from the typography read on first composition. A
    // later change to LocalTypography does not reach the cached style.
    return remember {
        textStyle.copy(
            fontSize = iconSpacing,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = labelSpacing,
        )
    }
}
