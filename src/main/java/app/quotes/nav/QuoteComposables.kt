/*
 * Holds a shared composable lambda that draws the quotes button label as text styled by the app's
 * theme locals.
 */
package app.quotes.nav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

/**
 * The lambda reads the locals' current values when it runs, so the label takes the theme provided
 * where it is composed, not where this object is created.
 */
object QuoteComposables {
    /**
     * Button text composable
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.quotes_button_label),
            modifier = Modifier.padding(horizontal = LocalAppDimensions.current.buttonPadding),
            color = LocalAppColors.current.onSurface,
            style = LocalAppTypography.current.monoLabel
        )
    }
}
