/*
 * Draws a quote card: a rounded, clipped background painted with the card color and then a
 * gradient, with a centered column holding an opening quote mark, the quote text and the author.
 * QuoteCard resolves defaults for gradient, color and text style and passes them to
 * QuoteCardBackground, whose BoxWithConstraints gives the available height. Each layout of the
 * quote text is checked. While the text overflows its height cap, the remembered style drops one
 * size and the new style is reported to the optional callback.
 */
package app.quotes.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.MoodPalette.ROSE_GRADIENT_COLORS as QuoteCardGradientColors
import app.theme.fixedFontSize

val QuoteMarkFontSize = 50.sp
/**
 * The quote mark is laid out in a 20dp-high box and shifted 10dp down, although its glyph is set
 * at 50sp.
 */
val QuoteMarkHeight = 20.dp
val QuoteMarkOffset = 10.dp
val DefaultQuoteColor = Color(0xFFFF99CC)

@Composable
fun QuoteCard(
    quote: String,
    author: String,
    gradient: Brush?,
    color: Color?,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = LocalAppDimensions.current.cardCornerRadius,
    textStyle: TextStyle? = null,
    onTextStyleChange: ((TextStyle) -> Unit)? = null
) {
    // A style passed in by the caller takes the place of headlineLarge as the first step of the
    // shrink chain, so the chain starts from the caller's style.
    val initialStyle = textStyle ?: LocalAppTypography.current.headlineLarge
    val mediumStyle = LocalAppTypography.current.headlineMedium
    val smallStyle = LocalAppTypography.current.headlineSmall
    val smallestStyle = LocalAppTypography.current.titleLarge

    // This is remembered without keys, so it keeps the step already reached and a later change to
    // textStyle does not reset it.
    val quoteStyle = remember { mutableStateOf(initialStyle) }

    // This is computed only on the first composition, so a gradient passed on a later
    // recomposition is ignored.
    val gradientBrush = remember { gradient ?: Brush.verticalGradient(QuoteCardGradientColors) }

    // The same holds for color and for the alpha below. A given color dims the gradient to 30%
    // over the card background, and no color draws it at full strength.
    val textColor = remember { color ?: DefaultQuoteColor }

    // Compute alpha
    val alpha = remember { if (color != null) 0.3f else 1f }

    Box(modifier = modifier) {
        QuoteCardBackground(
            gradient = gradientBrush,
            modifier = Modifier.fillMaxSize(),
            alpha = alpha,
            cornerRadius = cornerRadius
        ) {
            // The height is captured once. If the constraints change later, the quote's height cap
            // is not updated.
            val maxCardHeight = remember { maxHeight }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "\u201c",
                    modifier = Modifier
                        .height(QuoteMarkHeight)
                        .offset(y = QuoteMarkOffset),
                    color = textColor,
                    fontSize = fixedFontSize(QuoteMarkFontSize),
                    fontWeight = FontWeight.SemiBold,
                    style = LocalAppTypography.current.headlineLarge
                )
                Spacer(Modifier.height(LocalAppDimensions.current.itemSpacing))
                // The quote's height stays between quoteMinHeight and 70% of the captured card
                // height. For example, a 400dp card gives a 280dp cap, converted through pixels
                // and back.
                Text(
                    text = quote,
                    modifier = Modifier.heightIn(
                        min = LocalAppDimensions.current.quoteMinHeight,
                        max = with(LocalDensity.current) { (maxCardHeight.toPx() * 0.7f).toDp() }
                    ),
                    color = LocalAppColors.current.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    onTextLayout = { result ->
                        // Step down to the next smaller style while the quote overflows
                        if (result.didOverflowHeight) {
                            // Styles are matched by equality. A quote that still overflows at
                            // headlineLarge moves to headlineMedium and then to headlineSmall.
                            // Once it reaches titleLarge, or any style not in the chain, the
                            // result is null and the text is left as it is.
                            val nextStyle = when (quoteStyle.value) {
                                initialStyle -> mediumStyle
                                mediumStyle -> smallStyle
                                smallStyle -> smallestStyle
                                else -> null
                            }
                            if (nextStyle != null) {
                                // Writing the state recomposes the Text with the smaller style,
                                // which runs onTextLayout again. The chain therefore ends after at
                                // most three steps.
                                quoteStyle.value = nextStyle
                                onTextStyleChange?.invoke(nextStyle)
                            }
                        }
                    },
                    style = quoteStyle.value
                )
                // The author and the quote mark use the card's accent color, while the quote body
                // uses the palette's primary text color.
                Text(
                    text = author,
                    modifier = Modifier.padding(top = LocalAppDimensions.current.authorTopPadding),
                    color = textColor,
                    style = LocalAppTypography.current.bodyMedium
                )
            }
        }
    }
}

@Composable
fun QuoteCardBackground(
    gradient: Brush,
    modifier: Modifier,
    alpha: Float,
    cornerRadius: Dp = LocalAppDimensions.current.cardCornerRadius,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    // The composition local is read here because the draw lambda below is not composable and
    // cannot read it.
    val backgroundColor = LocalAppColors.current.cardBackground

    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .drawWithContent {
                // The opaque card color is drawn first, so a translucent gradient blends over it
                // and not over what lies behind the card. The children draw last, and the rounded
                // clip applies to all three layers.
                drawRect(backgroundColor)
                drawRect(gradient, alpha = alpha)
                drawContent()
            }
    ) {
        content()
    }
}
