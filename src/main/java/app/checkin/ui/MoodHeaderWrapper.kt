/*
 * Shows MoodSection for the supplied mood with a large bottom gap from the app dimension tokens,
 * passing the mood provider through unread.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
internal fun MoodCardHeader(
    moodProvider: () -> Mood,
) {
    MoodSection(
        Modifier.padding(bottom = LocalAppDimensions.current.spacingLarge),
        moodProvider,
    )
}
