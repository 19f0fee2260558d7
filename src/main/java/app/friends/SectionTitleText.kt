/*
 * Holds one composable lambda that shows the share-mood title string in the palette's accentStart
 * colour and headlineLarge style.
 */
package app.friends

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

object SectionTitleText {
    /**
     * Stored once on the object, so every caller shares the same lambda instance.
     */
    val Instance: @Composable () -> Unit = {
        Text(
            stringResource(R.string.share_mood_title),
            color = LocalAppColorPalette.current.accentStart,
            style = LocalTypography.current.headlineLarge,
        )
    }
}
