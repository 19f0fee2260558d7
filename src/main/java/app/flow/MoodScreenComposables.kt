/*
 * Holds reusable composable lambdas: a button label taken from a string resource and drawn in the
 * large label style, and a body that shows the self-harm resources card with a click handler that
 * does nothing.
 */
package app.flow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LocalTypography as LocalAppTextStyles

internal object MoodScreenComposables {
    val ButtonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131821413),
            style = LocalAppTextStyles.current.labelLarge,
        )
    }

    val ScreenBodyContent: @Composable () -> Unit = {
        SelfHarmResourcesCard(null, EmptyClickAction)
    }
}
