/*
 * Emits one tab per mood, in list order; tapping a tab passes its mood to onToggleMood through
 * MoodClickAction.
 */
package app.checkin.ui

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import app.zalbenor.MoodCategoryUtils
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * One tab per mood; the tab of the active mood is shown as selected.
 */
class MoodChipsContent(
    private val moods: List<Mood>,
    private val activeMood: () -> Mood,
    private val onToggleMood: (Mood) -> Unit
) {
    @Composable
    operator fun invoke() {
        val it = moods.iterator()
        while (it.hasNext()) {
            val mood = it.next()
            // activeMood is called again for every tab, so each comparison uses its current value.
            val is_active = mood == activeMood()
            // The selected color comes from the active mood's category, not this tab's mood, so
            // all tabs share one selected color; unselected tabs use accentEnd at half opacity.
            val chip_color = MoodCategoryUtils.accentColor(this.activeMood().moodCategory)
            val content_color = LocalAppColorPalette.current.accentEnd.copy(alpha = 0.5f)
            Tab(
                selected = is_active,
                onClick = MoodClickAction(onToggleMood, mood),
                selectedContentColor = chip_color,
                unselectedContentColor = content_color
            ) {
                LabelText(mood)()
            }
        }
    }
}
