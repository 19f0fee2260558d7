/*
 * One callback type that either passes the camera choice to a file-type handler or maps a
 * registry's current value to a search-tool mode.
 */
package app.ui.dialog

import app.onboarding.addname.FileTypeSelectHandler
import app.reflect.Registry
import app.reflect.SearchToolMode

// kind selects which of the two callbacks this instance runs
class CameraPermissionLambda(private val source: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 requires source to be a FileTypeSelectHandler, or the cast throws; it returns
            // Unit.
            0 -> {
                (source as FileTypeSelectHandler).invoke(ImageSourceType.CAMERA)
                Unit
            }
            else -> {
                // Any kind other than 0 ends up here, so source must be a Registry.
                SearchToolMode.of((source as Registry).current())
            }
        }
    }
}
