/*
 * Draws one step as a card with the brush painted as its background in the given shape: a square
 * image above a title and a description. The title comes from the step's audio-time string when
 * one is set, otherwise from a formatted step-number string. The description starts in the body
 * style with five lines at most, and its layout callback shrinks the style and then lifts the line
 * limit while the text still overflows, so one overflowing step can take two extra recompositions
 * to settle.
 */
package app.rethink.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColorPalette
import app.theme.LocalTypography
import app.theme.AppDimensions as ThemeDimens
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.border

object RethinkStepView {
    @Composable
    fun Content(
        step: RethinkStep,
        modifier: Modifier,
        shape: Shape,
        border: Brush = ToolTheme.RETHINK.border(),
    ) {
        val titleStyle = LocalTypography.current.displayMedium.copy(
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Italic
        )
        val bodyStyle = LocalTypography.current.displayMedium
        val smallStyle = LocalTypography.current.displaySmall

        // Example: with no audioTimeResId and stepNumber 3, the title is rethink_step_number
        // formatted with 3; the same title is the image's content description.
        val title = step.audioTimeResId?.let {
            stringResource(id = it)
        } ?: stringResource(
            R.string.rethink_step_number,
            step.stepNumber
        )
        // Remembered so the style chosen by the overflow check survives recomposition; it starts
        // at the body style and only ever moves to the small style.
        var textStyle by remember { mutableStateOf(bodyStyle) }
        var limitLines by remember { mutableStateOf(true) }
        val colors = AppColorPalette.current
        val dimens = ThemeDimens.current

        // The background is drawn in the shape before the padding is applied, so the brush fills
        // the whole card and the content sits inset from its edges.
        Box(
            modifier = modifier.background(
                border,
                shape = shape
            )
                .padding(horizontal = dimens.paddingHorizontal, vertical = dimens.paddingVertical)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Takes 80% of the width and 70% of the column height by weight, and aspectRatio
                // keeps it square.
                Image(
                    painter = painterResource(id = step.thumbnail),
                    contentDescription = title,
                    modifier = Modifier.fillMaxWidth(0.8f).weight(0.7f).aspectRatio(1f),
                    contentScale = ContentScale.Fit
                )
                // The remaining 30% of the height holds both texts, centred vertically.
                Column(
                    modifier = Modifier.weight(0.3f),
                    verticalArrangement = Arrangement.Center
                ) {

                    // Drawn at half alpha of the primary text colour to set it apart from the
                    // description below.
                    Text(
                        text = title,
                        color = colors.primaryText.copy(alpha = 0.5f),
                        overflow = TextOverflow.Clip,
                        style = titleStyle,
                    )

                    Spacer(modifier = Modifier.height(dimens.spacingSmall))

                    // maxLines is 5 while limitLines is true; once it is false, the line count is
                    // not limited.
                    Text(
                        text = stringResource(id = step.descriptionRes),
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        color = colors.primaryText,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Clip,
                        maxLines = if (limitLines) 5 else Int.MAX_VALUE,
                        onTextLayout = { result ->
                            // On overflow, first switch to the smaller style, then lift the line limit
                            if (result.hasVisualOverflow) {
                                // Example: text that overflows five lines in the body style first
                                // switches to the small style; if it still overflows, the line
                                // limit is lifted on the next layout.
                                if (textStyle != smallStyle) {
                                    textStyle = smallStyle
                                } else {
                                    // After both steps, further overflow writes the same values
                                    // again, so the state does not change and no further
                                    // recomposition is triggered.
                                    limitLines = false
                                }
                            }
                        },
                        style = textStyle
                    )
                }
            }
        }
    }
}
