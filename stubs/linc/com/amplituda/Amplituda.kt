/*
 * Stand-in for the Amplituda waveform library (linc.com.amplituda, not served): decodes an audio
 * file with the platform's MediaExtractor/MediaCodec into 16-bit PCM and gives one amplitude per
 * 1024-sample frame (mean absolute level, 0..100). Errors go to the error listener.
 */
package linc.com.amplituda

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs
import linc.com.amplituda.callback.AmplitudaErrorListener
import linc.com.amplituda.exceptions.AmplitudaException

class Amplituda(context: Context) {
    @Suppress("unused")
    private val appContext = context.applicationContext

    fun processAudio(audio: String, cache: Cache): AmplitudaProcessingOutput<String> =
        AmplitudaProcessingOutput(audio) { decode(audio) }

    private fun decode(path: String): List<Int> {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw AmplitudaException("No audio track in $path")
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val out = ArrayList<Int>()
            var sum = 0L
            var count = 0
            codec.configure(format, null, null, 0)
            codec.start()
            try {
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(10_000)
                        if (inIndex >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                    if (outIndex >= 0) {
                        val samples = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                        while (samples.hasRemaining()) {
                            sum += abs(samples.get().toInt())
                            if (++count == FRAME) {
                                out += (sum * 100 / (FRAME * 32768L)).toInt()
                                sum = 0; count = 0
                            }
                        }
                        codec.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
            } finally {
                codec.stop()
                codec.release()
            }
            if (count > 0) out += (sum * 100 / (count * 32768L)).toInt()
            return out
        } finally {
            extractor.release()
        }
    }

    private companion object {
        const val FRAME = 1024
    }
}

class AmplitudaProcessingOutput<T> internal constructor(private val input: T, private val work: () -> List<Int>) {
    /** The result, or null after telling [errorListener] why there is none. */
    fun get(errorListener: AmplitudaErrorListener): AmplitudaResult<T>? = try {
        AmplitudaResult(input, work())
    } catch (e: Exception) {
        errorListener.onError(e as? AmplitudaException ?: AmplitudaException(e.toString(), e))
        null
    }
}

/**
 * Only the list form is offered here; the library's result also gives the amplitudes as JSON or
 * text and reports the audio duration.
 */
class AmplitudaResult<T> internal constructor(val audioSource: T, private val amplitudes: List<Int>) {
    fun amplitudesAsList(): List<Int> = amplitudes
}

/** Cache settings; results are not cached by this stand-in. */
class Cache private constructor(val state: Int) {
    companion object {
        const val REUSE = 1
        const val REFRESH = 2

        @JvmStatic
        fun withParams(state: Int) = Cache(state)
    }
}
