/*
 * Wraps an Amplituda instance built from the injected application, and offers a static reader that
 * turns a file path into a LocalAudio with its duration from MediaMetadataRetriever. Amplitude
 * loading hands this loader and the path to a separate continuation object, which runs on the IO
 * dispatcher.
 */
package app.audio

import android.media.MediaMetadataRetriever
import app.di2.InjectedApplication
import linc.com.amplituda.Amplituda
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioLoader
constructor(
    val context: InjectedApplication
)  {
    // Null when the Amplituda constructor throws NullPointerException, so callers must handle a
    // missing instance.
    val amplituda: Amplituda? = try {
        Amplituda(context)
    } catch (e: NullPointerException) {
        null
    }

    /** The amplitudes of the audio file at [path] (one a frame), or an empty list when it can't be processed; read on IO. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadAmplitudes(path: String): List<Int> =
        withContext(Dispatchers.IO, LoadAmplitudesContinuation(this, path, null) as suspend CoroutineScope.() -> List<Int>)

    companion object{
        // A missing file, or a file with no duration entry, gives duration 0. Otherwise the
        // duration string in milliseconds is parsed as Int, so "183250" gives 183250.
        fun readLocalAudio(path: String): LocalAudio = run{
            val mFileExists = File(path).exists()
            if (mFileExists){
                val mmr = MediaMetadataRetriever()
                try {
                mmr.setDataSource(path)
                val dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                LocalAudio(
                    path = path,
                    duration = if (dur != null) dur.toInt() else 0
                )
                } finally {
                    // Released in finally, so the native retriever is freed even when
                    // setDataSource or extraction throws.
                    mmr.release()
                }
            } else {
                LocalAudio(
                    path = path,
                    duration = 0
                )
            }
        }
    }
}
