/*
 * Draws the add-name screen's heading in bold, taking its color and headline style from the app
 * theme's composition locals.
 */
package alsavan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography

internal object AddNameTitleLambda {
    @Composable
    operator fun invoke() {
        // The explicit bold weight overrides any weight that headlineLarge itself defines.
        Text(
            text = stringResource(id = R.string.what_are_you_looking_to_let_go_of),
            color = LocalAppColorPalette.current.onSurface,
            fontWeight = FontWeight.Bold,
            style = LocalAppTypography.current.headlineLarge
        )
    }
}
