package app.importdata

import kotlinx.coroutines.flow.Flow

/**
 * Holds the records read from an import file until ImportDataWorker stores them.
 */
interface ImportDataSource {
    /** Keeps the parsed records (check-ins or wellbeing labels) in memory. */
    fun setData(data: List<Any>)

    /** Stores the kept records, emitting the progress after each one. */
    fun persistInMemoryData(): Flow<ImportProgress>
}
