/*
 * Shows a clickable full-width card whose content is drawn by a MoodDetailsSection, built from the
 * take-away and mood provider and invoked inside the card's content scope.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.repository.ReflectTakeAway
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun TakeAwayMoodSection(
    takeAway: ReflectTakeAway,
    modifier: Modifier = Modifier,
    mood: () -> Mood,
    onClick: () -> Unit,
) {
    CheckInSectionCard(modifier = modifier.fillMaxWidth(), onClick = onClick) {
        with(MoodDetailsSection(takeAway, mood)) { invoke() }
    }
}
