/*
 * Shows a card that asks the user to share the app. It has a header row with a caption and a close
 * button, a centered headline, an illustration and a share button. ShareAppEducationScreen passes
 * the view model's handler state to ShareAppCard and then calls handleNavigation with the view
 * model and nav controller. The close button calls onBack directly. The share button goes through
 * ShareLinkAction, which shares the link and then calls the same onBack, so both buttons end in
 * the back callback.
 */
package app.brivevex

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppDimensions
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.ui.buttons.IconTextButton
import app.ui.buttons.PrimaryButton
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel
import androidx.navigation.NavController

@Composable
private fun ShareAppCard(uiState: ShareAppEducationUiState) {
  // The context is read during composition because LocalContext can only be read inside a
  // composable; ShareLinkAction keeps it for use when the button is clicked.
  val context = LocalContext.current
  // Only the top two corners are rounded, so the card's bottom edge stays square.
  Card(
    colors =
      CardDefaults.cardColors(
        containerColor = LocalAppColorPalette.current.background,
      ),
    shape =
      RoundedCornerShape(
        topStart = AppDimensions.current.cornerRadius,
        topEnd = AppDimensions.current.cornerRadius,
      ),
    modifier = Modifier.fillMaxWidth(),
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        modifier = Modifier.padding(start = AppDimensions.current.spacingMedium),
        text = stringResource(R.string.impact),
        style = AppTextStyles.captionMono,
      )
      IconTextButton(
        iconRes = R.drawable.ic_close,
        onClick = uiState.onBack,
      )
    }
    Text(
      modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimensions.current.spacingMedium),
      text = stringResource(R.string.share_with_two_friends),
      style = AppTextStyles.displayLarge,
      color = LocalAppColorPalette.current.accentEnd,
      textAlign = TextAlign.Center,
    )
    // The width fills the card while the height is fixed at cardWidth, and FillHeight scales the
    // picture to that height. Because padding comes after height, the 250.dp includes the padding,
    // so the drawn image is 250.dp minus twice spacingMedium tall. The null content description
    // marks the image as decorative for accessibility services.
    Image(
      painter = painterResource(R.drawable.share_app_illustration),
      contentDescription = null,
      modifier = Modifier.fillMaxWidth().height(cardWidth).padding(AppDimensions.current.spacingMedium),
      contentScale = ContentScale.FillHeight,
    )
    // A new ShareLinkAction is built on each recomposition, capturing the current context and
    // uiState.
    PrimaryButton(
      text = stringResource(R.string.share),
      onClick = ShareLinkAction(context, uiState),
      modifier = Modifier.padding(horizontal = AppDimensions.current.spacingMedium),
    )
    Spacer(
      modifier = Modifier.height(AppDimensions.current.spacingLarge),
    )
  }
}

/**
 * Despite its name, this value is used only as the illustration's height.
 */
private val cardWidth = 250.dp

@Composable
internal fun ShareAppEducationScreen(
  navController: NavController,
  viewModel: ShareAppEducationViewModel = hiltViewModel(),
) {
  // shareAppHandler must be a ShareAppEducationUiState, since it is passed straight to
  // ShareAppCard.
  ShareAppCard(viewModel.shareAppHandler)
  handleNavigation(viewModel, navController)
}
