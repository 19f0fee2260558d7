/*
 * Decodes and blurs the image at a URI on devices below Android 12 and stores the result in a
 * Compose state shared with the caller. The URI enters a flow and becomes a blurred bitmap, and
 * each distinct bitmap is written into the state. Any failure is reported to Crashlytics along
 * with the URI. The work is launched into the scope passed to run, so it stops when that scope is
 * cancelled. On Android 12 and later nothing is emitted, so the state stays null.
 */
package app.imageblur

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.share.ImageUtils

internal class ImageLoadCoroutine(
    private val uri: Uri,
    private val context: Context,
    private val bitmapState: MutableState<Bitmap?>,
)
{
    fun run(scope: CoroutineScope) {

        class ImageUriSupplier(private val uri: Uri) {
            fun get(): Uri = uri
        }

        val uriSupplier = ImageUriSupplier(uri)

        // The supplier holds a plain field rather than snapshot state, so this flow emits the URI
        // once when it is collected.
        val uriFlow: Flow<Uri> = snapshotFlow { uriSupplier.get() }.distinctUntilChanged()

        // Below Android 12 the image is decoded and blurred into a bitmap; otherwise nothing is emitted.
        class BitmapFlow(
            private val upstream: Flow<Uri>,
            private val context: Context
        ) : Flow<Bitmap> {

            override suspend fun collect(collector: FlowCollector<Bitmap>) {
                upstream.collect { uri ->
                    val bitmap = if (!isAndroid12OrLater) {
                        val contentResolver = context.contentResolver
                        // A null decode result skips blurring, and nothing is emitted for that
                        // URI.
                        val decoded = with(ImageUtils) { uri.decodeBitmap(contentResolver) }
                        decoded?.let { ImageUtils.blurBitmap(it, context) }
                    } else null

                    if (bitmap != null) {
                        collector.emit(bitmap)
                    }
                }
            }
        }

        // Consecutive equal bitmaps are dropped, so the state is not rewritten with the same
        // value.
        val bitmapFlow: Flow<Bitmap> = BitmapFlow(uriFlow, context).distinctUntilChanged()

        class BitmapStateUpdater(private val bitmapValue: MutableState<Bitmap?>) {
            fun update(bitmap: Bitmap?) {
                bitmapValue.value = bitmap
            }
        }

        val bitmapStateUpdater = BitmapStateUpdater(bitmapState)

        // The custom key is set before recording, so the URI is attached to the recorded
        // exception.
        class ImageLoadErrorHandler(private val uri: Uri) {
            fun report(e: Throwable) {
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("Image URI", uri.toString())
                    recordException(e)
                }
            }
        }


        val errorHandler = ImageLoadErrorHandler(uri)

        // catch sits after onEach, so failures in decoding, blurring and the state write are all
        // reported, and then the flow completes.
        bitmapFlow
            .onEach { bitmap -> bitmapStateUpdater.update(bitmap) }
            .catch { e -> errorHandler.report(e) }
            .launchIn(scope)
    }
}
