/*
 * Draws a delete-quote confirmation card and hosts it inside a navigation graph. DeleteQuoteHost
 * takes the view model's actions and hands them to DeleteQuoteContent, which needs no other state.
 * The content only reads onDelete and onDismiss from those actions. The host then passes the same
 * model and the nav controller to handleNavigation.
 */
package app.quotes.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.buttons.Button as AppButton
import app.ui.buttons.IconTextButton as AppIconButton
import app.theme.AppTheme
import app.ui.components.SpacerMedium
import app.ui.components.SpacerSmall
import app.navigation.handleNavigation
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalAppColorPalette as LocalExtendedColors
import org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel

/**
 * Has three ways out: the header icon, the confirm button and the lower button. Only the confirm
 * button calls onDelete. The icon and the lower button both call onDismiss, so the two controls
 * behave the same.
 */
@Composable
fun DeleteQuoteContent(
  uiState: DeleteQuoteActions,
) {
  // Sheet-like card: only the top corners are rounded.
  Card(
    shape = RoundedCornerShape(
      topStart = LocalDimensions.current.cornerRadius,
      topEnd = LocalDimensions.current.cornerRadius,
    ),
    colors = CardDefaults.cardColors(containerColor = LocalExtendedColors.current.cardBackground),
  ) {
    Column(modifier = Modifier.padding(AppTheme.dimens.spacing)) {
      // SpaceBetween keeps the title on the left and the close icon on the right edge.
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = stringResource(2131821834),
          color = AppTheme.colors.textPrimary,
          fontWeight = FontWeight.Bold,
          style = AppTheme.typography.body,
        )
        AppIconButton(
          iconRes = 2131232083,
          contentDescription = stringResource(2131820891),
          tint = AppTheme.colors.textPrimary,
          onClick = uiState.onDismiss,
        )
      }
      // Vertical padding adds spacing above and below the message, on top of the Column's own
      // padding.
      Text(
        text = stringResource(2131821835),
        modifier = Modifier.padding(vertical = AppTheme.dimens.spacing),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
      )
      SpacerMedium()
      // Colored from the accent, with text in the background color, so it stands out from the
      // plain dismiss button below.
      AppButton(
        text = stringResource(2131820940),
        onClick = uiState.onDelete,
        borderColor = AppTheme.colors.border,
        borderWidth = AppTheme.dimens.borderWidth,
        colors = ButtonDefaults.buttonColors(
          containerColor = AppTheme.colors.accent,
          contentColor = AppTheme.colors.background,
        ),
      )
      SpacerSmall()
      AppButton(
        text = stringResource(2131820764),
        onClick = uiState.onDismiss,
      )
    }
  }
}

/**
 * The default model comes from hiltViewModel, so callers can pass their own instance in place of
 * it.
 */
@Composable
fun DeleteQuoteHost(navController: NavHostController, model: DeleteQuoteViewModel = hiltViewModel()) {
  DeleteQuoteContent(model.actions)
  // Called after the content on every composition, with the same model whose actions the content
  // uses.
  handleNavigation(model, navController)
}
