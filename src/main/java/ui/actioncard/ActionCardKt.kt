/*
 * Renders a prompt card with a close button at the trailing edge, a title, an optional subtitle,
 * an illustration and one action button. The card's content is a column, so these children stack
 * vertically in the order they are declared. Only the top two corners are rounded, using the
 * theme's corner radius, and the container colour comes from the app colour palette. Both
 * callbacks are passed straight through: onClose goes to the icon button and onAction goes to the
 * main button.
 */
package ui.actioncard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.theme.AppTheme

/**
 * Used as the image height in dp, so the illustration area is 250 dp tall however wide the card
 * is.
 */
private const val cardWidth = 250f

@Composable
fun ActionCard(
  title: String,
  modifier: Modifier = Modifier,
  subtitle: String?,
  @DrawableRes iconRes: Int,
  buttonText: String,
  onAction: () -> Unit,
  onClose: () -> Unit,
) {
  Card(
    modifier =
      modifier
        .fillMaxWidth(),
    shape =
      RoundedCornerShape(
        topStart = LocalAppDimensions.current.cornerRadius,
        topEnd = LocalAppDimensions.current.cornerRadius,
      ),
    colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.cardBackground),
  ) {
    // The row fills the card's width and uses Arrangement.End, so the close button sits at the
    // card's trailing edge.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.End,
    ) {
      IconTextButton(
        2131232083,
        onClick = onClose,
      )
    }
    Text(
      text = title,
      modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
      color = AppTheme.colors.primaryText,
      style = AppTheme.typography.title,
    )
    // When subtitle is null, the spacer and the text are both skipped, and the image follows the
    // title directly.
    subtitle?.let {
      Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
      Text(
        text = it,
        modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
        color = AppTheme.colors.secondary,
        style = AppTheme.typography.subtitle,
      )
    }
    // The vertical padding is applied after the 250 dp height, so it comes out of that height.
    // With 8 dp of padding, for example, the drawable gets 234 dp. FillHeight scales the drawable
    // to that height while keeping its aspect ratio.
    Image(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier =
        Modifier
          .fillMaxWidth()
          .height(cardWidth.dp)
          .padding(vertical = AppTheme.dimensions.verticalPadding),
      contentScale = ContentScale.FillHeight,
    )
    Button(
      text = buttonText,
      onClick = onAction,
      modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
    )
    // This trailing spacer keeps the action button from touching the card's bottom edge.
    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))
  }
}
