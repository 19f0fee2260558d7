package app.ui.friends

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
internal fun MoodIconContent(
    size: MoodIconSize,
    name: String,
    uri: Uri?,
    moods: List<Mood>,
) {
    // Only MEDIUM draws the friend's avatar here; the mood preview below is drawn for every size,
    // aligned to the end of the slot.
    if (size == MoodIconSize.MEDIUM) {
        FriendCircleGlance(
            name = name,
            uri = uri,
            size = MoodEntryCardIconSize,
        )
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        MoodPreviewContent(moods = moods)
    }
}
