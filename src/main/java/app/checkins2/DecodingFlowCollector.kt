package app.checkins2

import java.net.URLDecoder
import kotlinx.coroutines.flow.FlowCollector

/** URL-decodes any String emitted into it before forwarding it to the wrapped collector. */
class DecodingFlowCollector<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Non-String values pass through unchanged. URLDecoder turns '+' into a space and throws on a
     * malformed '%' escape.
     */
    override suspend fun emit(value: T) {
        val decoded = when (value) {
            is String -> URLDecoder.decode(value, "utf-8") as T
            else -> value
        }
        delegate.emit(decoded)
    }
}
