/*
 * Builds cache keys for Uri data: the plain URI string, or for android.resource URIs the string
 * plus the night-mode bits.
 */
package app.keyer

import android.content.res.Configuration
import android.net.Uri
import bitmap.BitmapDefaults
import request.RequestContext

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: RequestContext): String {
        // android.resource URI.
        return if (data.scheme == "android.resource") {
            val uniqueKey = data.toString()
            // The mask keeps only the night-mode bits, so night mode yields a suffix like "-32"
            // (UI_MODE_NIGHT_YES).
            val uiMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val defaultConfig = BitmapDefaults.defaultConfig
            "$uniqueKey-$uiMode" // The cache key changes when the UI mode changes.
        } else {
            data.toString()
        }
    }
}
