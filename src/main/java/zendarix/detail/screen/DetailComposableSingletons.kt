/*
 * Holds one ready-made composable that renders a string resource as body-styled text in the
 * theme's primary text colour, both read from composition locals.
 */
package zendarix.detail.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography

object DetailComposableSingletons {
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(2131820681),
            style = LocalAppTypography.current.body,
            color = LocalAppColorPalette.current.textPrimary,
        )
    }
}
