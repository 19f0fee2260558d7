/*
 * Reads the current image Uri from Compose state on each call.
 */
package app.editimage

import android.net.Uri
import androidx.compose.runtime.State

class CurrentUriGetter(
    private val image: State<Uri?>,
) : () -> Uri? {
    override fun invoke(): Uri? = image.value
}
