/*
 * Holds fixed composable lambdas used as button and slot content, so every caller shares one
 * instance of each. The two labelled ones render a localized string in the monoCaseLabel style
 * inside a Row.
 */
package app.minotix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalTypography
import org.lanmenia.telviren.R

object GallaLiaComposables {

    val emptyContent: @Composable () -> Unit = {}

    val backToCheckInButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ai_back_to_check_in),
            style = LocalTypography.current.monoCaseLabel
        )
    }

    val finishButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ai_finish),
            style = LocalTypography.current.monoCaseLabel
        )
    }
}
