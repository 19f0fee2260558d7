package app.work.internal

import org.lanmenia.telviren.worker.ImportDataWorker
import x5.k
import x5.x_2

/**
 * Serves two unrelated callbacks chosen by kind. 0 configures the worker's notification builder
 * and returns Unit. Any other value checks a destination against k.m. target must match the kind,
 * or the cast throws.
 */
class ImportNotificationConfigurer(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val builder = (target as ImportDataWorker).notificationBuilder
                // Initial values only. ImportProgressUpdater later overwrites o and p with real
                // counts and clears q.
                builder.z = "org.lanmenia.telviren.IMPORT_DATA"
                builder.o = 0
                builder.p = 100
                builder.q = true
                return Unit
            }
            else -> {
                // True when the destination is not registered yet
                val destination = arg as x_2
                return !(target as k).m.containsKey(destination.f)
            }
        }
    }
}
