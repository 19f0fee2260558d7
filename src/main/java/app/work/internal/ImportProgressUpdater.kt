package app.work.internal

import app.importdata.ImportProgress
import org.lanmenia.telviren.R
import org.lanmenia.telviren.worker.ImportDataWorker
import s2.w_2

class ImportProgressUpdater(
    private val worker: ImportDataWorker,
    private val progress: ImportProgress,
) : (w_2) -> Unit {
    override fun invoke(nm: w_2) {
        val builder = worker.notificationBuilder
        // current and total are copied as given; nothing here checks that current stays within
        // total.
        builder.o = progress.current
        builder.p = progress.total
        builder.q = false

        // total is passed before current, so the format arguments of
        // notification_import_progress_message must follow that order.
        builder.d(
            worker.applicationContext.getString(
                R.string.notification_import_progress_message,
                progress.total,
                progress.current,
            )
        )
    }
}
