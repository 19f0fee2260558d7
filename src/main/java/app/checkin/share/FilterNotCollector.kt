package app.checkin.share

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser

// Passes on only users that have a non-blank id.
class FilterNotCollector<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a LoggedUser or the cast throws. A null or blank uuid is dropped.
        if ((value as LoggedUser).uuid?.isNotBlank() == true) upstream.emit(value)
    }
}
