/*
 * Stand-in for the outside hosts the app reads its media and pages from, none of which is served here:
 * https://assets.example/ (the strategies' videos, Strategy.videoUrl), https://cdn.example/ (the AI promo's video,
 * app/ui/header/PromoScreen.kt), https://example.org/ (the journey's chapter
 * videos and the surveys' videos, from res/values/strings.xml), https://moodapp.example/ (the mood articles, from
 * the content store) and https://storage.googleapis.com/app-media.example/ (the help videos) are read from the
 * app's own assets, at the same path under <host>/ (src/main/assets); the storage bucket
 * https://storage.googleapis.com/app-bucket.example/ (the profile pictures) is read from the storage stand-in's
 * files (com.google.firebase.storage). The player, the article's web view and the image loader read through it.
 * Any other address is read as before.
 */
package app.video

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.startup.Initializer
import coil.Coil
import coil.ImageLoader
import coil.map.Mapper
import com.google.firebase.storage.FirebaseStorage
import java.io.File

object AssetHost {
    private val HOSTS = setOf("assets.example", "cdn.example", "example.org", "moodapp.example", "storage.googleapis.com")
    private const val BUCKET = "/app-bucket.example/"

    /** Where [uri] is kept on this device: a served host's address becomes the shipped asset of the same path, the
     *  bucket's the storage stand-in's file; any other address stays. */
    fun local(uri: Uri): Uri = when {
        uri.host == "storage.googleapis.com" && uri.path.orEmpty().startsWith(BUCKET) ->
            Uri.fromFile(File(FirebaseStorage.getInstance().root, uri.path!!.removePrefix(BUCKET)))
        uri.scheme == "https" && uri.host in HOSTS -> Uri.parse("file:///android_asset/${uri.host}${uri.path}")
        else -> uri
    }

    /** The player's data sources: the served addresses read where [local] puts them. */
    fun dataSourceFactory(context: Context): DataSource.Factory =
        ResolvingDataSource.Factory(DefaultDataSource.Factory(context)) { spec -> spec.withUri(local(spec.uri)) }

    /** A web view's client that answers the served addresses' requests from where [local] puts them. */
    fun webViewClient(context: Context): WebViewClient = object : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val at = local(request.url).takeIf { it != request.url } ?: return null
            val path = at.path.orEmpty()
            val input = runCatching {
                if (path.startsWith("/android_asset/")) context.assets.open(path.removePrefix("/android_asset/")) else File(path).inputStream()
            }.getOrNull() ?: return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", emptyMap(), null)
            val type = if (path.substringAfterLast('/').contains('.')) android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(path.substringAfterLast('.')) ?: "application/octet-stream" else "text/html"
            return WebResourceResponse(type, "utf-8", input)
        }
    }

    /** The app's image loader (Coil's default one) reads the served addresses where [local] puts them. */
    class Startup : Initializer<Unit> {
        override fun create(context: Context) = Coil.setImageLoader(
            ImageLoader.Builder(context).components { add(Mapper<Uri, Uri> { data, _ -> local(data).takeIf { it != data } }) }.build()
        )

        override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    }
}
