/*
 * When kind is 1, returns the receiver Context's cache directory, creating it if missing; any
 * other kind returns Unit.
 */
package app.checkin

import android.content.Context

class ThunkLambda(
    val receiver: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val cacheDir = checkNotNull((receiver as Context).cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                return cacheDir
            }
            else -> return Unit
        }
    }
}
