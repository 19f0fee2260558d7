package org.lanmenia.telviren.repository.wellbeing

import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope
import rawresources.readRawText
import resources.ResourceProvider

// Reads the bundled raw JSON resource and parses it; any failure yields null.
private suspend fun <T> CoroutineScope.readJsonFile(adapter: JsonAdapter<T>, resources: ResourceProvider): T? {
    return try {
        // fromJson also returns null for a JSON null literal, so null isn't always an error.
        adapter.fromJson(readRawText(resources, 2131755060))
    } catch (ex: Throwable) {
        null
    }
}
