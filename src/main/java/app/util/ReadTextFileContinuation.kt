/*
 * Reads a raw resource fully as text on the IO dispatcher and closes the stream afterwards.
 */
package app.util

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.readTextFile(resId: Int): String = withContext(Dispatchers.IO) {
    resources.openRawResource(resId).bufferedReader()
        .use { it.readText() }
}
