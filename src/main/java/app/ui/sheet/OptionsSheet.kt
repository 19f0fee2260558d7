/*
 * Renders a sheet's choices as a column of full-width text buttons, each running its own onClick
 * as given. The SheetOption subclass decides only how a row looks: a Cancel row gets a divider
 * above it and the secondary colour, and a Button row gets the plain text colour.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/** One row of an [OptionsSheet]. */
sealed class SheetOption(val text: String, val onClick: () -> Unit) {
    /**
     * A plain row, drawn in the palette's text colour.
     */
    class Button(text: String, onClick: () -> Unit) : SheetOption(text, onClick)

    /** The last row, set apart and in the secondary colour. */
    class Cancel(text: String, onClick: () -> Unit) : SheetOption(text, onClick)
}

/** A bottom-sheet body listing [options] as full-width text buttons, one under the other. */
@Composable
fun OptionsSheet(options: List<SheetOption>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalAppDimensions.current.medium),
    ) {
        options.forEachIndexed { index, option ->
            if (option is SheetOption.Cancel && index > 0) {
                // No divider when a Cancel is the first row, so nothing is drawn above the top of
                // the list; a Cancel anywhere else, even mid-list, gets one.
                HorizontalDivider(color = LocalAppColorPalette.current.surface)
            }
            TextButton(onClick = option.onClick, modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = option.text,
                    style = LocalTypography.current.body,
                    color = if (option is SheetOption.Cancel) {
                        LocalAppColorPalette.current.secondary
                    } else {
                        LocalAppColorPalette.current.text
                    },
                )
            }
        }
    }
}
