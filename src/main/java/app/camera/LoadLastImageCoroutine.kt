/*
 * Collects the flow built from LastImageFromGalleryCoroutine and runs its upstream on the IO
 * dispatcher. Each emitted URI is written into imageState. Any upstream failure is recorded to
 * Crashlytics under a function key, and then the flow ends without changing the state.
 */
package app.camera

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun LoadLastImageCoroutine(context: Context, imageState: MutableState<Uri?>) {
    flow(LastImageFromGalleryCoroutine(context, null)).flowOn(Dispatchers.IO).catch {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("function", "getLastImageFromGalley")
        crashlytics.recordException(it)
    }.collectLatest {
        imageState.value = it;
    }
}
