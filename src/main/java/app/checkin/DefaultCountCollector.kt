/*
 * Forwards each numeric value as an Int, replacing 0 with 3; e.g. 0 becomes 3, 5 stays 5.
 */
package app.checkin

import kotlinx.coroutines.flow.FlowCollector

class DefaultCountCollector<T>(
    val delegate: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val intValue = (value as Number).toInt()
        delegate.emit(if (intValue == 0) 3 else intValue)
    }
}
