/*
 * Reads the raw tools resource as text and parses it with the given Moshi adapter into T.
 */
package tools.repository

import com.squareup.moshi.JsonAdapter

import app.di2.InjectedApplication
import app.util.readTextFile
import org.lanmenia.telviren.R
import kotlin.coroutines.cancellation.CancellationException

class JsonFileReader<T>(
    private val parser: JsonAdapter<T>,
    private val injected: InjectedApplication,
) {

    /**
     * An error while reading or parsing the tools resource returns null.
     */
    suspend fun readJsonFile(): T? = try {
        parser.fromJson(injected.readTextFile(R.raw.tools))
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates rather than being reported as a null
        // result.
        throw e
    } catch (t: Exception) {
        null
    }

}
