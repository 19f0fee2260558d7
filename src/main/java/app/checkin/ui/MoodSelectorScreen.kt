/*
 * Draws a full-width padded row with a caption label followed by the mood tabs. It copies the mood
 * list, works out the index of the active mood, and passes that index, the list and both callbacks
 * to ToolsScreenLambda, which renders under a right-to-left layout direction.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.mood.ui2.ToolsScreenLambda
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.Mood

object MoodSelectorScreen {
    @Composable
    fun render(
        moods: List<Mood>,
        modifier: Modifier,
        activeMood: () -> Mood,
        onToggleMood: (Mood) -> Unit
    ) {
        val container_modifier = modifier.fillMaxWidth(1.0f)
            .padding(LocalAppDimensions.current.spacing)
        // The copy is kept across recompositions and rebuilt only when the moods list changes by
        // equality.
        val mood_list = remember(moods) { moods.toList() }
        // Keyed on the active mood's value as well, so the index is recomputed whenever the
        // selection changes.
        val active_index = remember(mood_list, activeMood()) {
            // indexOf gives -1 for a mood not in the list; coerceAtLeast turns that into 0, so an
            // active mood missing from a three-mood list selects the first tab.
            mood_list.indexOf(activeMood()).coerceAtLeast(0)
        }
        Row(
            modifier = container_modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2131821614),
                color = LocalAppColorPalette.current.accentEnd,
                style = LocalTypography.current.captionMono
            )
            Spacer(modifier = Modifier.width(LocalAppDimensions.current.spacing))
            // The mood tabs are laid out right to left.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                ToolsScreenLambda(
                    active_index,
                    activeMood,
                    mood_list,
                    onToggleMood
                )()
            }
        }
    }
}
