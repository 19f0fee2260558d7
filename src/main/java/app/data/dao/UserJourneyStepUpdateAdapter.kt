/*
 * Updates the UserJourneyStep row found by its step value and rewrites every column from the
 * entity. UPDATE OR REPLACE removes a row that would clash on a unique constraint instead of
 * failing the update. If no row has that step, nothing changes.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class UserJourneyStepUpdateAdapter(
    val dao: UserJourneyStepDaoImpl,
    database: Database_Impl
) : EntityDeletionOrUpdateAdapter<UserJourneyStep>(database) {
    override fun createQuery(): String =
        "UPDATE OR REPLACE `UserJourneyStep` SET `step` = ?,`createdAt` = ?,`completedAt` = ?,`watchedAt` = ?,`displayModal` = ?,`metadata` = ? WHERE `step` = ?"

    /**
     * Parameters 1 to 6 use the same encodings as UserJourneyStepInsertAdapter, and parameter 7
     * feeds the WHERE clause.
     */
    override fun bind(
        statement: SupportSQLiteStatement,
        entity: UserJourneyStep
    ) {
        val _tmp: Long = entity.step
        statement.bindLong(1, _tmp)
        statement.bindLong(2, Converters.toEpochSeconds(entity.createdAt))
        statement.bindLong(3, Converters.toEpochSeconds(entity.completedAt))
        val _tmpWatchedAt: Long? =
            if (entity.watchedAt == null) null else Converters.toEpochSeconds(entity.watchedAt)
        if (_tmpWatchedAt == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpWatchedAt)
        }
        val _tmp_1: Int = if (entity.displayModal) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindString(6, entity.metadata.name)
        // step is bound twice, once as the new value and once as the key. Because both come from
        // the same field, this adapter cannot move a row to a different step.
        val _tmp_2: Long = entity.step
        statement.bindLong(7, _tmp_2)
    }
}
