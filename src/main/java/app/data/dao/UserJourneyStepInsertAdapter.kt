/*
 * Writes UserJourneyStep rows with INSERT OR IGNORE, so a row that clashes with an existing unique
 * key is skipped and the stored row is kept.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class UserJourneyStepInsertAdapter(
    val dao: UserJourneyStepDaoImpl,
    database: Database_Impl
) : EntityInsertionAdapter<UserJourneyStep>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `UserJourneyStep` (`step`,`createdAt`,`completedAt`,`watchedAt`,`displayModal`,`metadata`) VALUES (?,?,?,?,?,?)"

    override fun bind(
        statement: SupportSQLiteStatement,
        entity: UserJourneyStep
    ) {
        // step is bound as given, with no nullif, so a step of 0 is stored as 0 rather than left
        // for the database to assign.
        statement.bindLong(1, entity.step)
        statement.bindLong(2, Converters.toEpochSeconds(entity.createdAt))
        statement.bindLong(3, Converters.toEpochSeconds(entity.completedAt))
        // watchedAt may be absent and then binds NULL, while createdAt and completedAt are always
        // converted.
        val _tmpWatchedAt: Long? =
            if (entity.watchedAt == null) null else Converters.toEpochSeconds(entity.watchedAt)
        if (_tmpWatchedAt == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpWatchedAt)
        }
        val _tmp: Int = if (entity.displayModal) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        // metadata is stored by enum name, and the query callables read it back with
        // JourneyItem.valueOf. Renaming a constant stops rows saved under the old name from being
        // read.
        statement.bindString(6, entity.metadata.name)
    }
}
