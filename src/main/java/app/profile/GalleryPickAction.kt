/*
 * Opens the system content picker, filtered to any image MIME type.
 */
package app.profile

import androidx.activity.result.ActivityResultLauncher

class GalleryPickAction(
    private val pickImageLauncher: ActivityResultLauncher<String>,
) : () -> Unit {
    override fun invoke() = pickImageLauncher.launch("image/*")
}
