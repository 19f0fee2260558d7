/*
 * Builds tooltip UI in Compose. Two variants run inside Material3 tooltip scopes and draw a caret
 * beside the anchor using this package's drawers. A third is a popup-hosted rich tooltip whose
 * arrow is a separately laid-out shaped box above or below the text. Colors, corner radius,
 * padding, spacing and text style come from the app's composition locals.
 */
package tooltip

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.core.graphics.PathParser
import org.lanmenia.telviren.screens.home.checkin.create.indicatorEndPadding
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimens
import app.theme.LocalTypography

/**
 * Lazy, so PathParser converts the path data on the first read of value. The same Path is then
 * reused by both caret drawers.
 */
val caretPath = lazy(CaretPathFactory)

private object CaretPathFactory : () -> Path {
    override fun invoke(): Path {
        return AndroidPath(
            PathParser.createPathFromPathData(
                "M25.3333 0H0C15.3195 0 28.4542 9.90733 34 24C39.5464 9.90733 52.6805 0 68 0H34H25.3333Z"
            )
        )
    }
}

val caretWidth = 10.dp
/**
 * Same value as caretWidth; CaretContentDrawer shifts the caret left by it in pixels.
 */
val caretSize = caretWidth
/**
 * Used by TooltipArrow as both the width and the height of the arrow box.
 */
val maxTooltipWidth = 40.dp

// The modifier parameter is accepted but not applied
@Composable
fun TooltipScope.PlainTooltip(
    text: String,
    modifier: Modifier = Modifier,
    secondaryText: String? = null
) {
    // Read during composition because the draw callback below cannot read composition locals. It
    // gives CaretContentDrawer the screen width for its right-edge case.
    val configuration = LocalConfiguration.current
    // The caret is drawn on this outer column, so CaretContentDrawer measures against the size of
    // the padded, rounded body it wraps.
    Column(
        modifier = Modifier
            .drawCaret { layoutCoordinates ->
                onDrawWithContent(CaretContentDrawer(layoutCoordinates, configuration))
            },
    ) {
        // Clip comes before background so the fill gets rounded corners. Padding comes after so it
        // lies inside the filled area.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(LocalDimens.current.cornerRadius))
                .background(LocalColors.current.primary)
                .padding(LocalDimens.current.horizontalPadding, LocalDimens.current.verticalPadding),
        ) {
            // When secondaryText is given, it is drawn bold above the main text with a spacing
            // gap; otherwise only the main text is shown.
            if (secondaryText != null) {
                Text(
                    text = secondaryText,
                    fontWeight = FontWeight.Bold,
                    style = LocalTypography.current.monoLabel,
                    color = LocalColors.current.background,
                )
                Spacer(modifier = Modifier.height(LocalDimens.current.spacing))
            }
            Text(
                text = text,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.monoLabel,
                color = LocalColors.current.background,
            )
        }
    }
}

// The modifier and secondaryText parameters are accepted but not applied
@Composable
fun TooltipScope.TooltipTextBlock(
    text: String,
    modifier: Modifier,
    secondaryText: String?
) {
    // Lifted by caretWidth, filled to full width, with the text centered. CaretDrawFunction draws
    // the caret at the anchor's x along this column's bottom edge.
    Column(
        modifier = Modifier
            .offset(CaretOffsetProvider)
            .drawCaret(CaretDrawFunction)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(LocalDimens.current.cornerRadius))
                .background(LocalColors.current.primary)
                .padding(LocalDimens.current.horizontalPadding, LocalDimens.current.verticalPadding),
            text = text,
            color = LocalColors.current.background,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.monoLabel
        )
    }
}

@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    text: String,
    offset: IntOffset,
    alignment: Alignment,
    indicatorAlignment: Alignment.Horizontal,
    position: TooltipPosition = TooltipPosition.BOTTOM,
    indicatorPadding: TooltipIndicatorPadding,
    textAlign: TextAlign = TextAlign.Center,
    secondaryText: String? = null,
    onDismissRequest: () -> Unit
) {
    // Shows the tooltip in a popup positioned by alignment and offset. Dismiss requests from the
    // popup go to onDismissRequest.
    Popup(
        alignment = alignment,
        offset = offset,
        onDismissRequest = onDismissRequest,
    ) {
        RichTooltip(
            text = text,
            indicatorAlignment = indicatorAlignment,
            position = position,
            indicatorPadding = indicatorPadding,
            modifier = modifier,
            secondaryText = secondaryText,
            textAlign = textAlign,
        )
    }
}

@Composable
fun RichTooltip(
    text: String,
    indicatorAlignment: Alignment.Horizontal,
    position: TooltipPosition,
    indicatorPadding: TooltipIndicatorPadding,
    modifier: Modifier = Modifier,
    secondaryText: String? = null,
    textAlign: TextAlign,
) {
    // The caller's modifier applies to this outer column. indicatorAlignment positions both the
    // arrow and the body horizontally within it.
    Column(
        modifier = modifier,
        horizontalAlignment = indicatorAlignment,
    ) {
        // The arrow goes above the body for TOP and below it for BOTTOM; any other position draws
        // no arrow.
        if (position == TooltipPosition.TOP) {
            TooltipArrow(position, indicatorPadding)
        }
        Box(
            modifier = Modifier
                .background(
                    LocalColors.current.primary,
                    RoundedCornerShape(LocalDimens.current.cornerRadius)
                ),
        ) {
            // spacedBy adds the gap only between shown children, so there is no gap when
            // secondaryText is null.
            Column(
                modifier = Modifier
                    .padding(LocalDimens.current.horizontalPadding, LocalDimens.current.verticalPadding),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spacing),
            ) {
                if (secondaryText != null) {
                    Text(
                        text = secondaryText,
                        fontWeight = FontWeight.Bold,
                        textAlign = textAlign,
                        style = LocalTypography.current.monoLabel,
                        color = LocalColors.current.background,
                    )
                }

                Text(
                    text = text,
                    textAlign = textAlign,
                    style = LocalTypography.current.monoLabel,
                    color = LocalColors.current.background,
                )
            }
        }
        if (position == TooltipPosition.BOTTOM) {
            TooltipArrow(position, indicatorPadding)
        }
    }
}

@Composable
fun TooltipArrow(
    position: TooltipPosition,
    indicatorPadding: TooltipIndicatorPadding
) {
    // Start adds zero start padding and End adds indicatorEndPadding at the end. Any other value
    // leaves the arrow unpadded.
    var paddingModifier: Modifier = Modifier
    if (indicatorPadding is TooltipIndicatorPadding.Start) {
        paddingModifier = paddingModifier.padding(start = 0.dp)
    }
    if (indicatorPadding is TooltipIndicatorPadding.End) {
        paddingModifier = paddingModifier.padding(end = indicatorEndPadding)
    }
    // Padding is applied before rotation, background and size. For TOP the shaped box is rotated
    // 180 degrees, so the shape is drawn upside down. The background fills only
    // TooltipIndicatorShape.
    Box(
        modifier = paddingModifier
            .then(
                if (position == TooltipPosition.TOP) {
                    Modifier.rotate(180f)
                } else {
                    Modifier
                },
            )
            .background(LocalColors.current.primary, TooltipIndicatorShape())
            .size(maxTooltipWidth),
    )
}
