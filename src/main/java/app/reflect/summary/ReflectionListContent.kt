/*
 * Renders reflection prompts in a padded column. Each entry shows the AI prompt as an icon label
 * and, when there is one, the user's reply below it. The highlighted flag switches the prompt text
 * to italics. Spacing is added only between entries.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import app.expandabletext.IconLabel as showIconLabel
import app.flow.ReflectPromptModel
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.R

@Composable
internal fun ReflectionListContent(
    paddingValues: PaddingValues,
    color: Color,
    reflections: List<ReflectPromptModel>,
    highlighted: Boolean
) {
    val modifier = Modifier.padding(paddingValues)
    // An empty reflections list gives an empty padded column.
    Column(modifier = modifier) {
        reflections.forEachIndexed { index, value ->
            showIconLabel(
                text = value.aiPrompt,
                style = LocalTypography.current.captionMono.copy(
                    color = LocalAppColorPalette.current.accentEnd,
                    fontSize = ReflectionFontSize,
                    fontStyle = if (highlighted) FontStyle.Italic else FontStyle.Normal
                ),
                iconRes = R.drawable.ic_sylvia,
            )

            // Blank replies, including ones that are only whitespace, are skipped together with
            // their spacer, so no gap is left under the prompt.
            if (!value.userPrompt.isBlank()) {
                Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.spacingSmall))
                Text(
                    text = value.userPrompt,
                    color = color,
                    fontSize = ReflectionFontSize,
                    style = LocalTypography.current.captionMono
                )
            }
            // No gap follows the last entry. For example, with three entries, spacers follow
            // indices 0 and 1 only.
            if (reflections.lastIndex != index) {
                Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.spacingLarge))
            }
        }
    }
}
