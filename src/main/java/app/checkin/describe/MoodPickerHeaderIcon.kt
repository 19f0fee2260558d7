/*
 * Supplies a fixed header graphic as a stored composable lambda. It draws a padded circle filled
 * with the palette's surfaceB color and centers the excited-mood drawable inside it, tinted
 * accentStart. Both sizes come from the app dimensions, each being a base size plus iconPadding.
 */
package app.checkin.describe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.R

object MoodPickerHeaderIcon {
    /**
     * Padding comes before size and clip, so the bottom spacing stays outside the clipped circle
     * and its background; the circle's diameter is headerIconSize plus iconPadding.
     */
    val content: @Composable (() -> Unit) = {
        val modifier = Modifier
            .padding(
                bottom = LocalAppDimensions.current.bottomSpacing,
            )
            .size(LocalAppDimensions.current.headerIconSize + LocalAppDimensions.current.iconPadding)
            .clip(CircleShape)
            .background(
                color = LocalAppColorPalette.current.surfaceB,
            )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The icon is sized smallIconSize plus iconPadding, is centered by the Box's
            // contentAlignment and has no content description.
            Icon(
                painter = painterResource(R.drawable.emo_choose_excited),
                contentDescription = null,
                modifier = Modifier.size(
                    LocalAppDimensions.current.smallIconSize + LocalAppDimensions.current.iconPadding,
                ),
                tint = LocalAppColorPalette.current.accentStart,
            )
        }
    }
}
