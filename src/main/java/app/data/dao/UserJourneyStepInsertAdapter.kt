package app.data.dao

import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class UserJourneyStepInsertAdapter(
    val dao: UserJourneyStepDao2,
    database: Database_Impl
) : F5.j_2<UserJourneyStep>(database) {
    /**
     * OR IGNORE skips a row that would violate a constraint instead of failing the batch.
     */
    override fun b(): String =
        "INSERT OR IGNORE INTO `UserJourneyStep` (`step`,`createdAt`,`completedAt`,`watchedAt`,`displayModal`,`metadata`) VALUES (?,?,?,?,?,?)"

    override fun d(
        statement: J5.f_2,
        entity: UserJourneyStep
    ) {
        // Bind indices are 1-based and follow the column list in b().
        statement.Z(1, entity.step)
        statement.Z(2, dao.__dateTimeConverter.toEpochSeconds(entity.createdAt))
        statement.Z(3, dao.__dateTimeConverter.toEpochSeconds(entity.completedAt))
        val _tmpWatchedAt: Long? =
            if (entity.watchedAt == null) null else dao.__dateTimeConverter.toEpochSeconds(entity.watchedAt)
        if (_tmpWatchedAt == null) {
            // A null watchedAt is bound as SQL NULL, matching the isNull check used when reading.
            statement.C0(4)
        } else {
            statement.Z(4, _tmpWatchedAt)
        }
        val _tmp: Int = if (entity.displayModal) 1 else 0
        statement.Z(5, _tmp.toLong())
        // Stored by constant name, so renaming a JourneyItem constant breaks reading older rows
        // back with valueOf.
        statement.w(6, entity.metadata.name)
    }
}
