/*
 * Provides a column-scoped composable that lays out an icon and a text label in a full-width row.
 * Both are tinted accentEnd and separated by the theme spacing. A private sheet lambda shows
 * DismissDialog and passes it the constant singletons below.
 */
package checkin.detail.nav

import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.ColumnScope

object ToolInstructionComposables {

    val toolInstructionModal: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(1.0F),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is null, so accessibility services skip the icon and rely on
            // the text beside it.
            Icon(
                painter = painterResource(2131232225),
                contentDescription = null,
                tint = LocalAppColorPalette.current.accentEnd
            )

            Text(
                text = stringResource(2131820862),
                color = LocalAppColorPalette.current.accentEnd,
                style = AppTypography.current.monoLabel
            )
        }
    }

    /**
     * DismissDialog gets two singleton functions: one returns true on every call and the other
     * does nothing.
     */
    private val toolInstructionSheet: @Composable () -> Unit = {
        DismissDialog(TrueProvider, UnitProvider)
    }
}
