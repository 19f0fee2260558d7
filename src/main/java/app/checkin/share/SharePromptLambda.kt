/*
 * Produces animated-visibility content: a centered, tappable prompt line in the primary color and
 * subtitle style. A tap calls the share ui state's add-friends handler. Horizontal padding is
 * twice the medium padding, and vertical padding is a single medium padding.
 */
package app.checkin.share

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.share.clickableComposed as noRippleClickable
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

/**
 * The returned lambda captures viewModel, so each call yields content bound to that one state. The
 * string, typography and color are read from composition locals each time the content composes.
 */
fun sharePromptLambda(
    viewModel: ShareCheckInUiState
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val text = stringResource(R.string.keep_constructing)
    val caption = LocalAppTypography.current.subtitle
    val primary = LocalAppColorPalette.current.primary
    Text(
        text = text,
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimensions.current.paddingMedium + LocalAppDimensions.current.paddingMedium,
                vertical = LocalAppDimensions.current.paddingMedium
            )
            .fillMaxWidth()
            .noRippleClickable(true) { viewModel.onAddFriendsClick() },
        color = primary,
        textAlign = TextAlign.Center,
        style = caption
    )
}
