/*
 * Shows a check-in summary as a padded column. It has an icon label for the summary action's
 * status, tinted with the accent colour of the current mood's category, followed by the summary
 * text. The mood is passed as a lambda, so it is read each time the label is composed rather than
 * when the section is built.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandabletext.IconLabel
import app.mood2.getIconResForStatus
import app.zalbenor.accentColor
import app.repository.ReflectTakeAway
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import org.lanmenia.telviren.data.local.entity.Mood

class MoodDetailsSection(
    val checkInSummary: ReflectTakeAway,
    val mood: () -> Mood
) {

    @Composable
    operator fun ColumnScope.invoke() {

        // Children are start-aligned and separated by the theme's spacing value.
        Column(Modifier.padding(LocalAppDimensions.current.padding), verticalArrangement = Arrangement.spacedBy(
            LocalAppDimensions.current.spacing), horizontalAlignment = Alignment.Start) {
            val action= checkInSummary.action
            // getIconResForStatus receives the whole action object, while the label text uses only
            // its status.
            IconLabel(action.status, getIconResForStatus(action), LocalAppTypography.current.bodyRegular.copy(color = mood().moodCategory.accentColor()))
            Text(checkInSummary.text, style = LocalAppTypography.current.bodyRegular, color = LocalAppColorPalette.current.accentEnd)
        }

    }

}
