/*
 * Updates the view model's shared refresh-time state without locks, so concurrent callers each
 * store a freshly taken value instead of overwriting one another with a stale read.
 */
package app.security.settings

import java.time.LocalDateTime
import java.time.ZoneOffset
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel

// Sets the refresh time to the current UTC epoch second.
class SecurityTimestampUpdater(private val viewModel: SecurityDataViewModel) {
    operator fun invoke() {
        var next: Long
        // The loop repeats only if another writer changed the value between the read and
        // compareAndSet, and each retry takes a new timestamp.
        do {
            val current = viewModel.refreshTime.value
            next = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
        } while (!viewModel.refreshTime.compareAndSet(current, next))
    }
}
