/*
 * Holds a Row-scoped composable lambda for button content. It shows the coming-soon string in the
 * mono label style, drawn in the palette's background color.
 */
package app.mood.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

object ToolsScreenContent {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.coming_soon),
            style = LocalTypography.current.monoCaseLabel,
            color = LocalAppColorPalette.current.background,
        )
    }
}
