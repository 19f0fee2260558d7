/*
 * Starts a microphone recording into a timestamped .m4a file under the given directory, when
 * invoked as a suspending block. The output path and the MediaRecorder are kept in shared state on
 * CustomMediaRecorder. A new mono AAC recorder is built only when none is stored, then it is
 * prepared and started. The result is Unit on success, or the Unit or Int returned by the logging
 * call on failure.
 */
package app.audio

import android.media.MediaRecorder
import android.util.Log
import app.recorder.CustomMediaRecorder
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class StartRecordingContinuation(val path: String) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val timeStamp =
            LocalDateTime.now(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("ddMMyyyy-HHmmss"))
        // The stamp is ddMMyyyy-HHmmss in the system zone, so two starts within the same second
        // produce the same file name.
        CustomMediaRecorder.outputFile = "$path/hwf-$timeStamp.m4a"
        return try {
            if (CustomMediaRecorder.recorder == null) {
                CustomMediaRecorder.recorder =
                    MediaRecorder().apply {
                        // The setters follow MediaRecorder's required order: source, then output
                        // format, then output file and encoder, all before prepare.
                        setAudioSource(MediaRecorder.AudioSource.MIC)
                        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        setOutputFile(CustomMediaRecorder.outputFile)
                        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                        setAudioChannels(1)
                        setAudioSamplingRate(48000)
                        setAudioEncodingBitRate(96000)
                    }
            }
            // prepare must succeed before start; either call can throw, which lands in the catch
            // below.
            CustomMediaRecorder.recorder?.prepare()
            CustomMediaRecorder.recorder?.start()
        } catch (e: Exception) {
            // Clearing the stored recorder after any failure makes the next invocation build and
            // configure a fresh one.
            CustomMediaRecorder.recorder?.release()
            CustomMediaRecorder.recorder = null
            if (e is IllegalStateException || e is IOException) {
                e.printStackTrace()
            } else {
                Log.e("CustomMediaRecorder", e.toString())
            }
        }
    }
}
