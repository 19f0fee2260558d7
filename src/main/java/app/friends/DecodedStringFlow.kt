/*
 * Decoding runs on each collection, one emission at a time, so the wrapped state itself keeps the
 * encoded text.
 */
package app.friends

import java.net.URLDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// URL-decodes each value of the wrapped state
class DecodedStringFlow(
    private val wrapper: StateFlow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        wrapper.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // URLDecoder turns '+' into a space and throws IllegalArgumentException on a
                // malformed percent escape.
                val decoded = if (value is String) URLDecoder.decode(value, "utf-8") else value
                collector.emit(decoded)
            }
        })
    }
}
