/*
 * Moves the import notification's progress bar to the current step and rewrites its text, changing
 * only the worker's builder; nothing here posts the notification.
 */
package app.work.internal

import app.importdata.ImportProgress
import org.lanmenia.telviren.R
import org.lanmenia.telviren.worker.ImportDataWorker
import androidx.core.app.NotificationManagerCompat

class ImportProgressUpdater(
    private val worker: ImportDataWorker,
    private val progress: ImportProgress,
) : (NotificationManagerCompat) -> Unit {
    override fun invoke(nm: NotificationManagerCompat) {
        val builder = worker.notificationBuilder
        // Sets a determinate bar with max total, so total 200 and current 50 show it a quarter
        // filled.
        builder.setProgress(progress.total, progress.current, false)

        // The format string receives total first and then current.
        builder.setContentText(
            worker.applicationContext.getString(
                R.string.notification_import_progress_message,
                progress.total,
                progress.current,
            )
        )
    }
}
