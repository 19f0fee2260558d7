package tools.repository

import app.di2.InjectedApplication
import extensions.runBlockingWith
import org.lanmenia.telviren.R

class JsonFileReader<T>(
    private val parser: la.k<T>,
    private val injected: InjectedApplication,
) {

    /**
     * Any failure while reading or parsing the tools resource returns null.
     */
    suspend fun readJsonFile(): T? = try {
        parser.a(injected.runBlockingWith(R.raw.tools))
    } catch (t: Throwable) {
        null
    }

}
