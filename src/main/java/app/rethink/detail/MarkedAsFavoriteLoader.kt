/*
 * Loads a rethink tool's audio into the detail view model once the tool arrives. The tool's
 * thumbnail is used as a raw resource id: audioEnabledState gets a LocalAudio carrying that
 * resource's path and measured duration, each timed step becomes a clipped MediaItem of the same
 * resource, and the list goes to the player on repeat. bookmarkedState is set to true before any
 * of this.
 */
package app.rethink.detail

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.audio.LocalAudio
import app.screens.toolbox.HomeTool.RethinkTool
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel

class MarkedAsFavoriteLoader(private val viewModel: RethinkDetailViewModel) : suspend (RethinkTool) -> Unit {
    override suspend fun invoke(rethinkTool: RethinkTool) {
        // Without a resource id nothing changes, including bookmarkedState.
        val audioResId = rethinkTool.thumbnail ?: return
        with(viewModel) {
            bookmarkedState.update { true }
            audioEnabledState.update {
                val audioFileDescriptor: AssetFileDescriptor = audioManager.context.resources.openRawResourceFd(audioResId)
                val audioUri = android.net.Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .path(audioResId.toString())
                    .build()
                LocalAudio(
                    filePath = audioUri.path ?: "",

                    audioDuration = android.media.MediaMetadataRetriever().run {
                        // Reads the duration from the open descriptor's byte range; missing
                        // metadata gives 0 ms.
                        setDataSource(
                            audioFileDescriptor.fileDescriptor,
                            audioFileDescriptor.startOffset,
                            audioFileDescriptor.length
                        )
                        (extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0)
                    }
                )
            }

            // Every step with a start time becomes a clip of the tool's audio resource
            val mediaItems = rethinkTool.steps.mapNotNull { step ->
                val startMs = step.startTimeMs ?: return@mapNotNull null
                // A step without a duration yields a zero-length clip, e.g. start 5000 ends at
                // 5000; with duration 3000 it plays 5000 to 8000 ms.
                val durationMs = step.durationMs ?: 0L
                val stepUri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .path(audioResId.toString())
                    .build()
                MediaItem.Builder()
                    .setUri(stepUri)
                    .setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(startMs)
                            .setEndPositionMs(startMs + durationMs)
                            .build()
                    )
                    .build()
            }

            // setMediaItems replaces any earlier playlist, prepare loads it, and REPEAT_MODE_ALL
            // loops from the last clip back to the first.
            audioPlayer.player.apply {
                setMediaItems(mediaItems)
                prepare()
                repeatMode = Player.REPEAT_MODE_ALL
            }
        }
    }
}
