/*
 * Supplies composable column content that shows one centred text from the
 * exercise_description_mantra string resource, styled and coloured from the current app theme
 * locals.
 */
package app.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.R
import androidx.compose.foundation.layout.ColumnScope

/**
 * The lambda sits in an object property, so every caller reuses the same instance.
 */
object ToolInstructionModalHolder {
    // Content of the ToolInstructionModal: the centred instruction text.
    val toolInstructionModal: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.exercise_description_mantra),
            style = LocalAppTypography.current.monoLabel,
            color = LocalAppColorPalette.current.instructionText,
            textAlign = TextAlign.Center,
        )
    }
}
