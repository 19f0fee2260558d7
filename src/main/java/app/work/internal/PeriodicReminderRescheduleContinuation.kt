package app.work.internal

import Q5.c_2
import Q5.j_2
import Q5.o_2
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import org.lanmenia.telviren.worker.ReminderSyncWorker
import rc.E_2

/**
 * Enqueues the periodic reminder sync work (every 12 hours, 5 minutes flex) under the
 * "PeriodicReminderSyncWorker" name.
 */
class PeriodicReminderRescheduleContinuation(
    val scheduler: WorkScheduler,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val repeatIntervalTimeUnit = TimeUnit.HOURS
        val inputValues = HashMap<String, Any?>()
        // No constraints: network not required, every flag false, both limits -1L and an empty
        // set.
        val constraints = c_2(
            j_2.NOT_REQUIRED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Nothing>().toSet(),
        )
        // The flex is already in milliseconds. 12 hours becomes 43,200,000 ms and the flex stays
        // 300,000 ms (5 minutes).
        val flexIntervalTimeUnit = TimeUnit.MILLISECONDS
        val builder = o_2.a_2(ReminderSyncWorker::class.java)
        builder.b.e(repeatIntervalTimeUnit.toMillis(12L), flexIntervalTimeUnit.toMillis(300000L))
        builder.b.j = constraints
        // The tag is the same string as the unique work name, so either one identifies this
        // request.
        builder.c.add("PeriodicReminderSyncWorker")
        // Input data is built from an empty map, so the worker receives no input values.
        val inputData = androidx.work.c_2(inputValues)
        androidx.work.c_2.b(inputData)
        builder.b.e = inputData
        val request = builder.a() as o_2
        scheduler.workManager.b("PeriodicReminderSyncWorker", request)
    }
}
