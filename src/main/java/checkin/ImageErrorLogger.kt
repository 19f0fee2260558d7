/*
 * Error callback that reports an image-handling exception to Firebase Crashlytics, tagged with the
 * screen and the image URI.
 */
package checkin

import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

internal class ImageErrorLogger(
    private val imageUri: Uri
) : Function1<Exception, Unit> {
    override operator fun invoke(exception: Exception) {
        val crashReporterInstance = CrashReporter.getInstance()
        crashReporterInstance.setCustomKey("screen", "step4CheckIn")
        crashReporterInstance.setCustomKey("uri", imageUri.toString())
        // The keys are set first so they go with this report.
        crashReporterInstance.recordException(exception)
    }
}
