/*
 * Shows a full-width clickable card for a mood's reflections: with none, it shows the check-in
 * prompt item, whose button calls the same handler as the card; otherwise it lists the
 * reflections.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.flow.ReflectPromptModel as Reflection
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun ReflectionsSection(
    reflections: List<Reflection>,
    modifier: Modifier = Modifier,
    mood: () -> Mood,
    onClick: () -> Unit,
) {
    // Cached against the reflections key, so emptiness is recomputed only when that key changes.
    val isEmpty = remember(reflections) { reflections.isEmpty() }
    ClickableCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        if (isEmpty) {
            ReflectionListItem(
                mood = mood,
                onCheckIn = onClick,
            )
        } else {
            MoodListItemList(
                reflections = reflections,
                getMood = mood,
            )
        }
    }
}
