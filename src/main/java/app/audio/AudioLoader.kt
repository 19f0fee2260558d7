package app.audio

import android.media.MediaMetadataRetriever
import app.di2.InjectedApplication
import linc.com.amplituda.Amplituda
import java.io.File

class AudioLoader
constructor(
    val context: InjectedApplication
)  {
    // A NullPointerException from the constructor leaves this null, so callers must check before
    // use.
    val amplituda: Amplituda? = try {
        Amplituda(context)
    } catch (e: NullPointerException) {
        null
    }

    companion object{
        /**
         * A missing file yields duration 0 instead of throwing. Otherwise the duration is the
         * retriever's millisecond value.
         */
        fun readLocalAudio(path: String): LocalAudio = run{
            val mFileExists = File(path).exists()
            if (mFileExists){
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(path)
                val dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                LocalAudio(
                    path = path,
                    duration = if (dur != null) dur.toInt() else 0
                )
            } else {
                LocalAudio(
                    path = path,
                    duration = 0
                )
            }
        }
    }
}
