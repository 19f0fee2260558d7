package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.LocalTypography
import app.theme.LocalAppColorPalette

// Default size of IconLabelRow.
val defaultRowHeight = 60.dp

/**
 * An icon button showing the drawable [iconRes]. It is stateless and has
 * only one visual state apart from [enabled].
 *
 * Clicking calls [onClick].
 *
 * @param iconRes Drawable res id for the icon.
 * @param modifier Layout modifier.
 * @param enabled Whether the button reacts to clicks.
 * @param contentDescription Optional accessibility description.
 * @param colors Colors of the underlying icon button.
 * @param tint Icon tint, and the colour of [text].
 * @param iconSize Icon size.
 * @param text Optional label drawn after the icon.
 * @param onClick Invoked on tap.
 */
@Composable
fun IconTextButton(
  iconRes: Int,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  contentDescription: String? = null,
  colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
  tint: Color = LocalAppColorPalette.current.accentStart,
  iconSize: Dp = AppDimensions.current.iconSize,
  text: String? = null,
  onClick: () -> Unit
) {
    if (text != null) {
      // With a label the icon and the text sit in one clickable row.
      Row(
        modifier = modifier.background(colors.containerColor, CircleShape).clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacingSmall, Alignment.CenterHorizontally)
      ) {
        Icon(
          painterResource(iconRes),
          contentDescription = contentDescription,
          modifier = Modifier.size(iconSize),
          tint = tint
        )
        Text(text = text, color = tint, style = LocalTypography.current.monoCaseLabel)
      }
      return
    }
    // IconButton supplies its own touch target and ripple. enabled = false stops onClick from
    // being invoked.
    IconButton(
      onClick = onClick,
      modifier = modifier,
      enabled = enabled,
      colors = colors
    ){
      // The explicit tint overrides the content color from colors. The icon keeps color even when
      // the button is disabled.
      Icon(
        painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = Modifier.size(iconSize),
        tint = tint
      )
    }
}

/**
 * A reusable, round, clickable icon button with no visual states.
 *
 * @param iconRes             Drawable res id for the icon.
 * @param modifier            Layout modifier.
 * @param iconSize            Icon size; defaults to the theme's icon size.
 * @param height              Button size (default 60.dp).
 * @param iconColor           Icon tint; default accent color.
 * @param backgroundColor     Button fill; default secondary color.
 * @param enabled             When false the button is not clickable.
 * @param contentDescription  Optional accessibility description.
 * @param onClick             Invoked when the button is tapped.
 */
@Composable
fun IconLabelRow(
  iconRes: Int,
  modifier: Modifier = Modifier,
  iconSize: Dp = AppDimensions.current.iconSize,
  height: Dp = defaultRowHeight,
iconColor : Color = LocalAppColorPalette.current.accentStart,
backgroundColor: Color = LocalAppColorPalette.current.secondary,
enabled: Boolean = true,
contentDescription: String? = null,
onClick: () -> Unit) {

  // The parameter is shadowed so the rest of the body only sees the finished chain. The order size
  // → clip → background → clickable makes both the ripple and the hit area the circle, 60.dp
  // across by default. Role.Button gives accessibility services a button role.
  val modifier = modifier
    .size(height)
    .clip(CircleShape)
    .background(backgroundColor, CircleShape)
    .clickable(enabled = enabled,  role = Role.Button,
      onClick = onClick)

  // Modifier.size respects the parent's constraints, so an iconSize larger than height is capped
  // at height.
  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    // The tint stays iconColor when enabled is false, so a disabled button looks the same as an
    // enabled one.
    Icon(
      painter = painterResource(iconRes),
      contentDescription = contentDescription,
      modifier = Modifier.size(iconSize),
      tint = iconColor
    )
  }
}
