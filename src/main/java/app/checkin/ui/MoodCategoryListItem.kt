/*
 * Shows the audio player for a check-in's tags, styled by the mood's category, and draws nothing
 * when the tag list is empty. The mood and playback state arrive as provider lambdas, and the mood
 * is read once each time this composable runs.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkin.recordvoice.AudioPlaybackState
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodCategoryListItem(
    tagIds: List<Int>,
    animatedScope: AnimatedContentScope,
    moodProvider: () -> Mood,
    audioPlaybackState: () -> AudioPlaybackState,
    onCategorySelect: () -> Unit
) {
    if (tagIds.isNotEmpty()) {
        val modifier = Modifier
            .padding(bottom = LocalAppDimensions.current.itemSpacing)
            .animatedItem(animatedScope)
        
        val selectedCategory = moodProvider().moodCategory
        // Remembered per provider instance, so renderAudioPlayer keeps getting the same lambda
        // while audioPlaybackState is unchanged.
        val playbackState = remember(audioPlaybackState) { { audioPlaybackState() } }
        
        renderAudioPlayer(
            category = selectedCategory,
            tagIds = tagIds,
            modifier = modifier,
            audioPlaybackState = playbackState,
            onCategorySelect = onCategorySelect
        )
    }
}
