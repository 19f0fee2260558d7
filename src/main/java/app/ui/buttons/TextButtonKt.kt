package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette

/**
 * A round text button of fixed size.
 *
 * Stateless with a single relevant visual state -- [enabled]:
 *
 *  - **Enabled** ([enabled] = `true`): the button fills with the accent color
 *    and its label uses the background color for contrast.
 *  - **Disabled** ([enabled] = `false`): the button has no fill but a circular
 *    border, and the label is drawn in the tertiary color.
 *
 * Disabled buttons still receive clicks; the caller decides what happens
 * in [onClick].
 *
 * @param modifier Layout modifier for this button.
 * @param text Label text, centered inside the button.
 * @param enabled Whether the button is in its active state. Controls the
 * background/border and label colors.
 * @param onClick Invoked when the button is tapped.
 */

val buttonSize = 108.dp

/**
 * Always 108.dp square. The size is applied after the caller's modifier, so the caller can't
 * enlarge it through that chain.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit) {

  // Fixed-size button clipped to a circle.
  val designSize = modifier.size(buttonSize)
  // Clipping before the fill and the click handler keeps both the fill and the ripple inside the
  // circle.
  val resolvedModifier = designSize.clip(CircleShape)

  // Enabled vs disabled visual differ; these are the only two states here.
  val background = if (enabled) resolvedModifier.background(LocalAppColorPalette.current.accentStart)
    else resolvedModifier.border(AppDimensions.current.buttonBorderWidth,
    LocalAppColorPalette.current.surfaceA, CircleShape)
  // Added after the fill or border, so the ripple stays within the clipped circle. Clicks are not
  // gated on enabled.
  val clicked = background
    .clickable { onClick() }

  val textStyle = AppTypography.current.monoLabel
  // The label color pairs with the fill: the background color sits on the accent fill, and
  // tertiary is used when there is only a border.
  val color = if (enabled) LocalAppColorPalette.current.background
    else LocalAppColorPalette.current.tertiary

  Box(modifier = clicked) {
    // Padding keeps longer labels away from the circular edge, where the clip would cut them.
    Text(
      text = text,
      modifier = Modifier.align(Alignment.Center).
        padding(AppDimensions.current.buttonTextPadding),
      color = color,
      textAlign = TextAlign.Center,
      style = textStyle)
  }
}
