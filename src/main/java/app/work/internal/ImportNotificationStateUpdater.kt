package app.work.internal

import org.lanmenia.telviren.R
import org.lanmenia.telviren.worker.ImportDataWorker
import s2.w_2

class ImportNotificationStateUpdater(
    private val isFinishedNotification: Boolean,
    private val worker: ImportDataWorker,
) : (w_2) -> Unit {
    override fun invoke(nm: w_2) {
        val titleRes: Int
        val messageRes: Int
        if (isFinishedNotification) {
            titleRes = R.string.notification_import_completed_title
            messageRes = R.string.notification_import_completed_message
        } else {
            titleRes = R.string.notification_import_failed_title
            messageRes = R.string.notification_import_failed_message
        }

        val context = worker.applicationContext
        // Cancels notification id 1013 (no tag) before the builder is reused for the final
        // completed or failed message.
        w_2(context)
            .b_5.cancel(null, 1013)

        val builder = worker.notificationBuilder
        builder.e(context.getString(titleRes))
        builder.d(context.getString(messageRes))

        // Clears the counts ImportProgressUpdater wrote into o and p, and the flag q, so the final
        // message carries none of them.
        builder.o = 0
        builder.p = 0
        builder.q = false

        builder.f(
            16,
            true,
        ) // FLAG_AUTO_CANCEL
    }
}
