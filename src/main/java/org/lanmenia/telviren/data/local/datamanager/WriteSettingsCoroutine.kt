/*
 * Encodes AppSettings to JSON bytes on the IO dispatcher and writes them to the given stream.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.io.OutputStream

suspend fun writeSettings(outputStream: OutputStream, dataStoreData: AppSettings) {
    withContext(Dispatchers.IO) {
        // The stream is neither flushed nor closed here, so the caller keeps ownership of it.
        outputStream.write(
            Json.encodeToString(
                AppSettings.serializer(),
                dataStoreData
            ).encodeToByteArray())
    }
}
