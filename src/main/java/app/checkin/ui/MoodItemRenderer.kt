/*
 * Lists reflections in a padded column: first a heading tinted with the mood category's accent,
 * then, for each reflection, its prompt as italic icon text and, when present, the user's answer.
 * Spacing comes from the app dimension tokens, and the mood is read through the getMood lambda
 * only when the heading composes.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import app.flow.ReflectPromptModel as Reflection
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.zalbenor.MoodCategoryUtils
import app.expandabletext.IconLabel as IconText
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodListItemList(
    reflections: List<Reflection>,
    modifier: Modifier = Modifier,
    getMood: () -> Mood,
) {
    Column(
        modifier = modifier.padding(LocalAppDimensions.current.spacingMedium),
    ) {
        Text(
            text = stringResource(2131821546),
            color = MoodCategoryUtils.accentColor(getMood().moodCategory),
            style = LocalAppTypography.current.bodyRegular,
        )
        // The gap under the heading is the sum of two tokens, large plus extra small.
        Spacer(
            Modifier.height(
                LocalAppDimensions.current.spacingLarge + LocalAppDimensions.current.spacingExtraSmall,
            ),
        )

        reflections.forEachIndexed { index, reflection ->
            IconText(
                reflection.aiPrompt,
                2131232193,
                LocalAppTypography.current.bodyRegular.copy(
                    color = LocalAppColorPalette.current.textPrimary,
                    fontStyle = FontStyle.Italic,
                ),
            )

            val body = reflection.userPrompt
            // Empty or whitespace-only answers are skipped together with their spacer, so an
            // unanswered reflection shows only its prompt line.
            if (body.isNotBlank()) {
                Spacer(Modifier.height(LocalAppDimensions.current.spacingSmall))
                Text(
                    text = body,
                    color = LocalAppColorPalette.current.textSecondary,
                    style = LocalAppTypography.current.bodyRegular,
                )
            }

            // Entries are separated by a medium gap, and the last gets none, so the column padding
            // ends the list; with three reflections, indices 0 and 1 add a gap and index 2 does
            // not.
            if (index < reflections.lastIndex) {
                Spacer(Modifier.height(LocalAppDimensions.current.spacingMedium))
            }
        }
    }
}
