package app.events

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.converter.Converters
import app.data.converter.JourneyItem
import app.data.dao.UserJourneyStepDaoImpl
import java.util.concurrent.Callable
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * Reads the one journey step the statement selects (null when there is none), for the flow that
 * watches a step. The flow runs it again on every change, so the statement is released only when
 * the callable is dropped.
 */
class StepByIdCallable(
    private val kind: Int,
    private val dao: UserJourneyStepDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<UserJourneyStep?> {
    override fun call(): UserJourneyStep? {
        val cursor: Cursor = query(dao.__db, statement, false, null)
        try {
            if (!cursor.moveToFirst()) return null
            val watchedAt = getColumnIndexOrThrow(cursor, "watchedAt")
            return UserJourneyStep(
                cursor.getLong(getColumnIndexOrThrow(cursor, "step")),
                Converters.epochToDateTime(cursor.getLong(getColumnIndexOrThrow(cursor, "createdAt"))),
                Converters.epochToDateTime(cursor.getLong(getColumnIndexOrThrow(cursor, "completedAt"))),
                if (cursor.isNull(watchedAt)) null else Converters.epochToDateTime(cursor.getLong(watchedAt)),
                cursor.getInt(getColumnIndexOrThrow(cursor, "displayModal")) != 0,
                JourneyItem.valueOf(cursor.getString(getColumnIndexOrThrow(cursor, "metadata"))),
            )
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}
