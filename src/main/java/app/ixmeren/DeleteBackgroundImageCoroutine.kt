/*
 * Deletes the check-in background image from internal cache storage, then clears the view model's
 * background image state; a failed deletion is reported to Crashlytics with the screen and URI
 * attached.
 */
package app.ixmeren

import android.net.Uri
import app.util.CacheMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider

internal fun deleteBackgroundImage(uri: Uri, viewModel: IxmeRenViewModel) {
    ComposeFileProvider.deleteImage(uri, viewModel.application, CacheMode.INTERNAL) { e ->
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("screen", "ixmeRen")
        crashlytics.setCustomKey("uri", uri.toString())
        crashlytics.recordException(e)
    }
    // The state is cleared after deleteImage returns, whether or not the error callback ran.
    viewModel.backgroundImageState.update { null }
}
