package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

/**
 * A small round chip that shows an icon while it is selected.
 *
 * Stateless with 2 relevant visual states, [selected] and !selected
 *
 *  - **Selected** ([selected] = `true`): the chip fills with [selectedColor]
 *    and the icon is drawn in [iconColor].
 *  - **Unselected** ([selected] = `false`): the chip fills with
 *    [unselectedColor] and shows no icon.
 *
 * The chip always has a circular border in [borderColor].
 * Whether this chip is clickable comes in from outside in onClick;
 *  if null then this chip is not clickable.
 *
 * @param modifier Layout modifier.
 * @param selected Whether this chip represents the active/selected option.
 * Drives both the fill and the icon visibility.
 * @param selectedColor The background for when [selected] is true.
 * @param unselectedColor Background for when [selected] is false.
 * @param borderColor Stroke color of the chip border.
 * @param iconColor Icon glyph tint.
 * @param iconSize Size of the chip.
 * @param onClick Invoked when the chip is tapped.
 */

val defaultIconSize = 20.dp

/**
 * Inner padding between chip edge and icon. With the default 20.dp chip, the icon area is 20 - 2 ×
 * 4 = 12.dp.
 */
val defaultSpacing = 4.dp

/**
 * The color defaults read LocalAppColorPalette.current, so they follow whatever palette is
 * provided where the chip is composed.
 */
@Composable
fun IconChip(
  modifier: Modifier = Modifier,
  selected: Boolean,
  selectedColor: Color = LocalAppColorPalette.current.accentStart,
  unselectedColor: Color = LocalAppColorPalette.current.secondary,
  borderColor: Color = LocalAppColorPalette.current.accentStart,
  iconColor: Color = LocalAppColorPalette.current.background,
  iconSize: Dp = defaultIconSize,
  onClick : (() -> Unit)? = null) {

 // Only the fill changes with selection. The border color stays the same in both states.
 val background = if (selected) selectedColor
 else unselectedColor

  // Thin circular stroke that delineates the chip.
  val definedBorder = Modifier.border(
    width = AppDimensions.current.chipBorderWidth, color = borderColor, shape = CircleShape)

  // The modifier chain keeps the border, then clip, size and fill.
  val resolved = modifier
  .then(definedBorder)
  .clip(CircleShape)
  .size(iconSize)
  .background(background, shape = CircleShape)

  // Only clickable when an onClick is passed in.
  val result =
    (if (onClick == null) resolved
    else resolved.clickable { onClick() }).padding(defaultSpacing)

  // The click handler sits before the inner padding in the chain, so the whole chip reacts, and it
  // applies only when onClick is non-null.
  Box(
    modifier = result,
    contentAlignment = Alignment.Center  ) {
    // An unselected chip draws nothing inside, so the fill color is its only visual cue.
    if (selected) {
      // A null contentDescription marks the icon as decorative, so the icon itself exposes no
      // selected state to screen readers.
      Icon(
        painter = painterResource(R.drawable.ic_dots_icondrawable),
        modifier = Modifier,
        contentDescription = null,
        tint = iconColor)
    }
  }
}
