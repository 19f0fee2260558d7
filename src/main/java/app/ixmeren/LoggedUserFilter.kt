/*
 * Forwards a logged user downstream only when its uuid is non-null and not blank, and drops every
 * other value without notice.
 */
package app.ixmeren

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser

internal class LoggedUserFilter(private val downstream: FlowCollector<LoggedUser>) : FlowCollector<LoggedUser> {
    override suspend fun emit(value: LoggedUser) {
        if (!value.uuid.isNullOrBlank()) downstream.emit(value)
    }
}
