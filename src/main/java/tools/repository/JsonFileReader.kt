package tools.repository

import com.squareup.moshi.JsonAdapter

import app.di2.InjectedApplication
import app.util.readTextFile
import org.lanmenia.telviren.R

class JsonFileReader<T>(
    private val parser: JsonAdapter<T>,
    private val injected: InjectedApplication,
) {

    /**
     * Any failure while reading or parsing the tools resource returns null.
     */
    suspend fun readJsonFile(): T? = try {
        parser.fromJson(injected.readTextFile(R.raw.tools))
    } catch (t: Throwable) {
        null
    }

}
