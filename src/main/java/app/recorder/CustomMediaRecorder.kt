package app.recorder

import android.media.MediaRecorder

/** The one voice recorder of the app and the file it writes (set by StartRecordingContinuation, cleared on stop). */
object CustomMediaRecorder {
    @JvmField
    var recorder: MediaRecorder? = null

    @JvmField
    var outputFile: String? = null
}
