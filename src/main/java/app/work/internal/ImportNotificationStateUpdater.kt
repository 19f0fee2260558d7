/*
 * Puts the import notification into a final completed or failed state, choosing title and message
 * by isFinishedNotification. It cancels notification 1013 through a manager built from the
 * worker's context, then edits the worker's builder; nothing here posts the updated notification.
 */
package app.work.internal

import org.lanmenia.telviren.R
import org.lanmenia.telviren.worker.ImportDataWorker
import androidx.core.app.NotificationManagerCompat

class ImportNotificationStateUpdater(
    private val isFinishedNotification: Boolean,
    private val worker: ImportDataWorker,
) : (NotificationManagerCompat) -> Unit {
    override fun invoke(nm: NotificationManagerCompat) {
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
        // Uses a NotificationManagerCompat made from the context rather than nm.
        NotificationManagerCompat.from(context)
            .cancel(1013)

        val builder = worker.notificationBuilder
        builder.setContentTitle(context.getString(titleRes))
        builder.setContentText(context.getString(messageRes))

        // A max and progress of zero with indeterminate false remove the progress bar.
        builder.setProgress(0, 0, false)

        builder.setAutoCancel(
            true,
        ) // FLAG_AUTO_CANCEL
    }
}
