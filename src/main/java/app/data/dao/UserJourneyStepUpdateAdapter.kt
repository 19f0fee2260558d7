package app.data.dao

import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class UserJourneyStepUpdateAdapter(
    val dao: UserJourneyStepDao2,
    database: Database_Impl
) : F5.j_2<UserJourneyStep>(database) {
    /**
     * On a constraint conflict, OR REPLACE removes the conflicting row so this update can proceed.
     */
    override fun b(): String =
        "UPDATE OR REPLACE `UserJourneyStep` SET `step` = ?,`createdAt` = ?,`completedAt` = ?,`watchedAt` = ?,`displayModal` = ?,`metadata` = ? WHERE `step` = ?"

    override fun d(
        statement: J5.f_2,
        entity: UserJourneyStep
    ) {
        val _tmp: Long = entity.step
        // The key fills both index 1 (the new value) and index 7 (the WHERE match). Both come from
        // entity.step, so the row's step is never changed by this update.
        statement.Z(1, _tmp)
        statement.Z(2, dao.__dateTimeConverter.toEpochSeconds(entity.createdAt))
        statement.Z(3, dao.__dateTimeConverter.toEpochSeconds(entity.completedAt))
        val _tmpWatchedAt: Long? =
            if (entity.watchedAt == null) null else dao.__dateTimeConverter.toEpochSeconds(entity.watchedAt)
        if (_tmpWatchedAt == null) {
            statement.C0(4)
        } else {
            statement.Z(4, _tmpWatchedAt)
        }
        val _tmp_1: Int = if (entity.displayModal) 1 else 0
        statement.Z(5, _tmp_1.toLong())
        statement.w(6, entity.metadata.name)
        val _tmp_2: Long = entity.step
        // Binds the WHERE key; it must stay the last placeholder.
        statement.Z(7, _tmp_2)
    }
}
