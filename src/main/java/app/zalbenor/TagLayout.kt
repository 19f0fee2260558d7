/*
 * Draws a single pill-shaped tag whose text, and border when selected, are tinted with a
 * horizontal gradient. In wrapped mode the tag cannot be clicked and instead shows forward and
 * delete buttons beneath it. Colours come from the app palette, and the stop list always holds at
 * least two entries.
 */
package app.zalbenor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

object TagLayout {
    /**
     * Used, read as dp, for both the button size and the icon size of the two wrapped-mode
     * actions.
     */
    val chipGap: Float = 28f

    /**
     * enabled means the tag is selected and should be drawn with gradient colours. It does not
     * control clickability, which depends on selectable and wrapped instead.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun TagGroup(
        tag: String,
        enabled: Boolean,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = LocalTypography.current.monoLabel,
        padding: PaddingValues = PaddingValues(LocalDimensions.current.padding),
        items: List<Color>,
        selectable: Boolean = true,
        wrapped: Boolean = false,
        onTagClick: ((String) -> Unit)? = null,
        onDeleteClick: ((String) -> Unit)? = null,
        onTagSelect: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null
    ) {
        val contentColor = LocalAppColors.current.content
        val accentColor = LocalAppColors.current.accent
        // A gradient needs two stops: no colour falls back to the accent, a single colour is doubled
        val gradientColors = remember(items) {
            when (items.size) {
                // For example, an empty list gives [accent, accent] and a list of one red gives
                // [red, red].
                0 -> List(2) { accentColor }
                1 -> List(2) { items.first() }
                else -> items
            }
        }
        // Unselected or wrapped tags are painted in the plain content colour
        val brushColors = remember(enabled, wrapped, gradientColors) {
            if (!enabled || wrapped) List(2) { contentColor } else gradientColors
        }
        Box {
            // In wrapped mode the bottom padding extends the Box below the chip, and the button
            // row is aligned to that bottom edge. Clip comes before background so the 5%
            // content-colour fill is also circular.
            var tagModifier = (if (wrapped) modifier.padding(bottom = LocalDimensions.current.padding) else modifier)
                .clip(CircleShape)
                .background(contentColor.copy(alpha = 0.05f))
            // Only selected, unwrapped tags get a border. In this branch brushColors equals
            // gradientColors.
            if (enabled && !wrapped) {
                tagModifier = tagModifier.border(
                    LocalDimensions.current.borderWidth,
                    Brush.horizontalGradient(brushColors),
                    CircleShape
                )
            }
            Text(
                text = tag,
                modifier = tagModifier
                    .combinedClickable(
                        enabled = selectable && !wrapped,
                        onLongClick = { onLongClick?.invoke() },
                        onClick = { onTagClick?.invoke(tag) }
                    )
                    .padding(padding)
                    // Offscreen layer so the gradient is blended onto the text glyphs only
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // Building the brush inside the cache block avoids recreating it on every
                        // draw until the cache is invalidated, for example by a size change.
                        val brush = Brush.horizontalGradient(brushColors)
                        onDrawWithContent(BrushDrawLambda(brush))
                    },
                style = textStyle.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // The forward button calls onTagSelect with no argument, while delete passes the tag
            // text.
            if (wrapped) {
                Row(modifier = Modifier.align(Alignment.BottomCenter)) {
                    IconTextButton(
                        R.drawable.ic_arrow_forward,
                        Modifier.size(chipGap.dp),
                        iconSize = chipGap.dp,
                        onClick = { onTagSelect?.invoke() }
                    )
                    IconTextButton(
                        R.drawable.ic_delete,
                        Modifier.size(chipGap.dp),
                        iconSize = chipGap.dp,
                        onClick = { onDeleteClick?.invoke(tag) }
                    )
                }
            }
        }
    }
}
