/*
 * Wraps an activity result launcher as a no-argument function that opens the visual media picker
 * when invoked.
 */
package app.ui.graphics

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

/** Launches the visual media picker. */
class NavToDetailLambda(val navigator: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) : () -> Unit {
    override fun invoke() {
        navigator.launch(PickVisualMediaRequest())
    }
}
