/*
 * Logs an image-file failure to Crashlytics, tagged with the screen name and the affected Uri
 * before the exception is recorded.
 */
package app.editimage

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ImageFailureReporter(
    private val uri: Uri,
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("screen", "editImageScreen")
            setCustomKey("uri", uri.toString())
            recordException(e)
        }
    }
}
