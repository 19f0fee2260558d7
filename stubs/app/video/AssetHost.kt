/*
 * Stand-in for the media host https://assets.example/ (the strategies' videos, Strategy.videoUrl): no such host
 * is served, so the player reads the host's files from the app's own assets, at the same path under
 * assets.example/ (src/main/assets). Any other address is read as before.
 */
package app.video

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource

object AssetHost {
    private const val HOST = "assets.example"

    /** The player's data sources: the host's addresses become the shipped asset of the same path. */
    fun dataSourceFactory(context: Context): DataSource.Factory =
        ResolvingDataSource.Factory(DefaultDataSource.Factory(context)) { spec ->
            if (spec.uri.host == HOST) spec.withUri(Uri.parse("asset:///$HOST${spec.uri.path}")) else spec
        }
}
