/*
 * Picks what the mood section's column shows: a summary with an add-mood action when isEmpty,
 * otherwise the list of reflection prompts.
 */
package app.checkin.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import app.flow.ReflectPromptModel
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun ColumnScope.MoodSectionContent(
    isEmpty: Boolean,
    currentMood: () -> Mood,
    onAddMood: () -> Unit,
    prompts: List<ReflectPromptModel>,
) {
    if (isEmpty) {
        // Nothing to reflect on yet, offer to add a mood.
        MoodSummary(
            currentMood = currentMood,
            onAddMood = onAddMood,
        )
    } else {
        // prompts are used only here, so when isEmpty is true they are ignored.
        ReflectionList(
            prompts = prompts,
            currentMood = currentMood,
        )
    }
}
