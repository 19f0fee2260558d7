/*
 * Supplies fixed composable content for an animated-visibility block: one caption-styled line of
 * the fallback string, tinted with the palette's primary color and padded horizontally by twice
 * the medium padding.
 */
package app.checkin.share

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.R

object BannerContent {
    /**
     * Stored as a lambda value so callers can hand it straight to an AnimatedVisibility content
     * slot; the AnimatedVisibilityScope receiver is not used inside.
     */
    val bannerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = stringResource(R.string.boosting_positivity_fallback),
            modifier = Modifier
                .padding(horizontal = LocalAppDimensions.current.paddingMedium * 2)
                .fillMaxWidth(),
            color = LocalAppColorPalette.current.primary,
            style = LocalAppTypography.current.caption,
        )
    }
}
