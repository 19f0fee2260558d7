/*
 * Maps the rows of a prepared UserJourneyStep query to UserJourneyStep objects without opening a
 * transaction. Unlike UserJourneyStepsInTransactionCallable, call does not release the statement.
 * The same instance can therefore run call again with the same bound arguments, and the statement
 * is released only in finalize.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import app.data.converter.Converters
import app.data.converter.JourneyItem
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import java.time.OffsetDateTime
import java.util.concurrent.Callable

class UserJourneyStepsQueryCallable(
    val dao: UserJourneyStepDaoImpl,
    val statement: RoomSQLiteQuery
) : Callable<List<UserJourneyStep>> {
    override fun call(): List<UserJourneyStep> {
        val dao = this.dao
        // use closes the cursor even if a conversion throws. The list built inside the block is
        // the block's value and becomes the result.
        val _result: List<UserJourneyStep> = query(
            dao.__db,
            statement,
            false, null
        ).use { _cursor ->
            val _cursorIndexOfStep = 0
            // Positions are fixed, so the query must return the six columns in this order: step,
            // createdAt, completedAt, watchedAt, displayModal, metadata.
            val _cursorIndexOfCreatedAt = 1
            val _cursorIndexOfCompletedAt = 2
            val _cursorIndexOfWatchedAt = 3
            val _cursorIndexOfDisplayModal = 4
            val _cursorIndexOfMetadata = 5
            val _result_1: MutableList<UserJourneyStep> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: UserJourneyStep
                val _tmpStep: Long
                _tmpStep = _cursor.getLong(_cursorIndexOfStep)
                val _tmpCreatedAt: OffsetDateTime
                val _tmp: Long
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                val _tmpCompletedAt: OffsetDateTime
                val _tmp_1: Long
                _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedAt)
                _tmpCompletedAt = Converters.epochToDateTime(_tmp_1)
                // A NULL watchedAt stays null, while the other two date columns are always read as
                // Longs and converted.
                val _tmpWatchedAt: OffsetDateTime?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfWatchedAt)
                }
                _tmpWatchedAt =
                    if (_tmp_2 == null) null else
                        Converters.epochToDateTime(_tmp_2)
                val _tmpDisplayModal: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayModal)
                // Any nonzero value reads as true.
                _tmpDisplayModal = _tmp_3 != 0
                val _tmpMetadata: JourneyItem
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfMetadata)
                // valueOf throws IllegalArgumentException for an unknown name, and use still
                // closes the cursor.
                _tmpMetadata = JourneyItem.valueOf(_tmp_4)
                // The arguments are positional, so they must follow the order of UserJourneyStep's
                // constructor parameters.
                _item = UserJourneyStep(_tmpStep,_tmpCreatedAt,_tmpCompletedAt,_tmpWatchedAt,_tmpDisplayModal,_tmpMetadata)
                _result_1.add(_item)
            }
            _result_1
        }
        return _result
    }

    /**
     * Releasing the statement here rather than after call keeps it usable across repeated calls.
     * It returns to Room's pool only when the garbage collector finalizes this object.
     */
    protected fun finalize() {
        statement.release()
    }
}
