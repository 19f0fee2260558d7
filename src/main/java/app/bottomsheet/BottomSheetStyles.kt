/*
 * Holds the shared header content for the mood-tips instruction dialog and a preview that draws
 * that dialog with its sheet visible.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

object BottomSheetStyles {

    /**
     * Typed as a composable lambda on ColumnScope so InstructionDialog can pass it straight in as
     * ToolInstructionModal's headerContent.
     */
    val defaultStyle: @Composable ColumnScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.select_mood_tips),
                color = LocalAppColorPalette.current.textColor,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.body,
            )
        }

    @Composable
    @Preview(
        showBackground = true,
        name = "Sheet Default - Preview",
    )
    fun InstructionsPreview() {
        // A no-op dismiss and true for displaySheet keep the dialog open in the preview.
        InstructionDialog(
            {},
            Modifier,
            true,
        )
    }
}
