/*
 * Runs a prepared UserJourneyStep query once inside a database transaction and maps each cursor
 * row to a UserJourneyStep. The transaction is marked successful only after every row has been
 * converted. The cursor is closed and the statement released before the transaction ends. The
 * caller binds the statement and this class releases it, so each instance serves a single call.
 */
package app.data.dao

import androidx.room.util.query
import androidx.room.RoomSQLiteQuery

import android.database.Cursor
import app.data.converter.Converters
import app.data.converter.JourneyItem
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import java.time.OffsetDateTime
import java.util.concurrent.Callable

class UserJourneyStepsInTransactionCallable(
    val dao: UserJourneyStepDaoImpl,
    val statement: RoomSQLiteQuery
) : Callable<List<UserJourneyStep>> {
    override fun call(): List<UserJourneyStep> {
        val statement = this.statement
        val dao = this.dao
        val database = dao.__db
        // Because the transaction starts before the query, all rows are read within that one
        // transaction.
        database.beginTransaction()
        try {
            val _cursor: Cursor = query(database, statement, false, null)
            try {
                // Column positions are fixed, not looked up by name. The query must return step,
                // createdAt, completedAt, watchedAt, displayModal and metadata in exactly this
                // order.
                val _cursorIndexOfStep = 0
                val _cursorIndexOfCreatedAt = 1
                val _cursorIndexOfCompletedAt = 2
                val _cursorIndexOfWatchedAt = 3
                val _cursorIndexOfDisplayModal = 4
                val _cursorIndexOfMetadata = 5
                val _result_1: MutableList<UserJourneyStep> = ArrayList(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpStep: Long
                    _tmpStep = _cursor.getLong(_cursorIndexOfStep)
                    val _tmpCreatedAt: OffsetDateTime
                    val _tmp: Long
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                    _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                    val _tmpCompletedAt: OffsetDateTime
                    val _tmp_1: Long
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedAt)
                    _tmpCompletedAt =
                        Converters.epochToDateTime(_tmp_1)
                    val _tmpWatchedAt: OffsetDateTime?
                    val _tmp_2: Long?
                    if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _cursor.getLong(_cursorIndexOfWatchedAt)
                    }
                    _tmpWatchedAt =
                        if (_tmp_2 == null) null else Converters.epochToDateTime(_tmp_2)
                    val _tmpDisplayModal: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayModal)
                    // Any nonzero value reads as true, which matches the 1 or 0 that the adapters
                    // write.
                    _tmpDisplayModal = _tmp_3 != 0
                    val _tmpMetadata: JourneyItem
                    val _tmp_4: String
                    _tmp_4 = _cursor.getString(_cursorIndexOfMetadata)
                    // valueOf throws IllegalArgumentException for a name with no matching
                    // JourneyItem. That exception leaves the loop before setTransactionSuccessful
                    // is reached.
                    _tmpMetadata = JourneyItem.valueOf(_tmp_4)
                    _result_1.add(
                        UserJourneyStep(
                            step = _tmpStep,
                            createdAt = _tmpCreatedAt,
                            completedAt = _tmpCompletedAt,
                            watchedAt = _tmpWatchedAt,
                            displayModal = _tmpDisplayModal,
                            metadata = _tmpMetadata
                        )
                    )
                }
                // This line is reached only after every row has converted. An exception before it
                // leaves the transaction unsuccessful when endTransaction runs.
                database.setTransactionSuccessful()
                return _result_1
            } finally {
                _cursor.close()
                statement.release()
            }
        } finally {
            database.endTransaction()
        }
    }
}
