/*
 * Renders the pill-shaped step labels and a centered row of two tappable step labels.
 * NuxStepButtons places two NuxStepText pills side by side with a spacer between them. It builds
 * each label from a string resource that takes a click count as its format argument, and it
 * forwards taps to the caller's callbacks.
 */
package app.nux

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.share.clickableComposed as clickableItem
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

@Composable
fun NuxStepText(text: String, modifier: Modifier) {
  // The accent color is used twice, at full strength for the text and at 10% alpha for the
  // background, so text and pill always share one hue.
  val color = LocalAppColorPalette.current.accentEnd
  // Clipping to CircleShape before the background makes the tint fill a rounded pill, and padding
  // applied afterwards enlarges that pill from the inside.
  Row(
    modifier =
      modifier
        .clip(CircleShape)
        .background(color.copy(alpha = 0.1f))
        .padding(vertical = AppDimensions.current.itemSpacing, horizontal = AppDimensions.current.horizontalPadding),
  ) {
    Text(
      text = text,
      color = color,
      style = LocalTypography.current.captionMono,
    )
  }
}

@Composable
fun NuxStepButtons(
  skipClicks: Int,
  nextClicks: Int,
  modifier: Modifier,
  onSkip: () -> Unit,
  onNextStep: () -> Unit,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Each count fills the format argument of its own label's string resource.
    NuxStepText(stringResource(R.string.nux_intro_next_step, nextClicks), Modifier.clickableItem(true) { onSkip() })
    Spacer(Modifier.width(AppDimensions.current.itemSpacing))
    NuxStepText(stringResource(R.string.nux_intro_skip, skipClicks), Modifier.clickableItem(true) { onNextStep() })
  }
}
