/*
 * Draws a full-width settings row made of a leading icon, a title and a right arrow, with a
 * divider below, and makes the whole column one button. The first function does the layout, and
 * the two overloads only rename the parameters and pass them on, so they always leave enabled at
 * its default of true. Colors, spacing, icon size and text style all come from the app theme's
 * composition locals.
 */
package app.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R

@Composable
fun TitledButton(
  title: String,
  @DrawableRes drawable: Int,
  modifier: Modifier,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  val palette = LocalAppColorPalette.current
  val dimens = LocalDimensions.current
  // clickable comes before the caller's modifier, so any padding or size the caller adds falls
  // inside the tap area; when enabled is false, clicks are ignored but the row looks the same.
  Column(
    modifier = Modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick).then(modifier),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier
        .padding(vertical = dimens.medium)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(dimens.medium),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The leading icon has no content description, so the title text alone describes the row to
      // accessibility services.
      Icon(painter = painterResource(drawable), contentDescription = null, modifier = Modifier.size(dimens.iconSize), tint = palette.tertiary)

      // Weight 1f gives the title all the width the two icons leave, which pushes the arrow to the
      // end edge.
      Text(text = title, modifier = Modifier.weight(1f), style = LocalTypography.current.monoLabel, color = palette.accentEnd)
      Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = stringResource(R.string.content_description_menu_arrow), modifier = Modifier.size(dimens.iconSize), tint = palette.accentEnd)
    }

    // The divider sits inside the clickable column, so tapping it also triggers onClick.
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = palette.surfaceB)
  }
}

/** The same row, as the developer settings name its label and icon. */
@Composable
fun TitledButton(text: String, @DrawableRes leadingIcon: Int, modifier: Modifier, onClick: () -> Unit) =
  TitledButton(title = text, drawable = leadingIcon, modifier = modifier, onClick = onClick)

/** The same row, as the about screen names its label and icon. */
@Composable
fun TitledButton(modifier: Modifier, titleText: String, @DrawableRes iconId: Int, onClick: () -> Unit) =
  TitledButton(title = titleText, drawable = iconId, modifier = modifier, onClick = onClick)
