/*
 * Implements OpenAIMessageDao with Room for the open_ai_message table: it inserts through
 * messageInsertAdapter, deletes by check-in through DeleteByIdCallable, and maps rows back to
 * OpenAIMessageEntity. Each write is wrapped in a Callable and handed to CoroutinesRoom.execute,
 * which suspends the caller until it finishes. The callable itself opens, marks and ends a
 * transaction. Reads either run once over a cursor or, in observeById, become a Flow that Room
 * queries again when open_ai_message changes.
 */
package app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow

import android.database.Cursor
import android.os.CancellationSignal
import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity
import app.remote2.ChatRole
import java.time.OffsetDateTime
import java.util.concurrent.Callable

class OpenAIMessageDao_Impl(
    @JvmField val database: Database_Impl
) : OpenAIMessageDao {
    /**
     * This is the adapter behind insertIgnore and insertAll, and both return the row ids it
     * reports.
     */
    val messageInsertAdapter: OpenAiMessageInserter

    @JvmField val messageDeleteQuery: OpenAIMessageDeleteByCheckInStatement

    @JvmField val messageUpdateAdapter: OpenAiMessageUpdater

    /**
     * Holds the Converters fetched from the database the first time __converters is read, and is
     * null until then.
     */
    var _converters: Converters? = null

    val __converters: Converters
        get() {
            // Locking on the dao means concurrent first callers fetch the converter only once and
            // all get the same instance.
            synchronized(this) {
                if (_converters == null) {
                    _converters = database.getTypeConverter(Converters::class.java) as Converters
                }
                return _converters!!
            }
        }

    init {
        // Some adapters are only created here and not kept in a field.
        OpenAIMessageAndQuotesInsertAdapter(this, database, 0)
        this.messageInsertAdapter = OpenAiMessageInserter(this, database)
        OpenAIMessageDeletionAdapter(database)
        this.messageUpdateAdapter = OpenAiMessageUpdater(this, database)
        this.messageDeleteQuery = OpenAIMessageDeleteByCheckInStatement(database)
    }

    override suspend fun insert(message: Any): Long {
        throw NullPointerException()
    }

    override suspend fun insertIgnore(message: Any): Long {
        // The insert runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
        // message must be an OpenAIMessageEntity, or the cast throws.
        val callable = Callable<Long> {
            database.beginTransaction()
            try {
                val id = messageInsertAdapter.insertAndReturnId(message as OpenAIMessageEntity)
                database.setTransactionSuccessful()
                id
            } finally {
                database.endTransaction()
            }
        }
        // Passing true tells Room the callable writes inside a transaction. The suspend call
        // returns the id once the callable has completed.
        return CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun insertAll(messageList: Collection<OpenAIMessageEntity>):
            LongArray {
        val callable = object : Callable<LongArray> {
            override fun call(): LongArray {
                val db = this@OpenAIMessageDao_Impl.database
                db.beginTransaction()
                try {
                    // Returns one id per entity in the collection's iteration order, and an empty
                    // collection gives an empty array. The rows commit together, or on any failure
                    // none do.
                    val _result: LongArray = messageInsertAdapter.insertAndReturnIdsArray(messageList)
                    db.setTransactionSuccessful()
                    return _result
                } finally {
                    db.endTransaction()
                }
            }
        }
        return CoroutinesRoom.execute(this.database, true, callable)
    }

    override suspend fun deleteAllByCheckInId(id: Long) {
        // The delete itself lives in DeleteByIdCallable; this method only schedules it as a
        // transactional write.
        val callable = DeleteByIdCallable(this, id)
        return CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun findAllByMessageId(checkInId: Long): List<OpenAIMessageEntity> {
        // Rows are selected by check_in_id, not by the id column. The statement comes from Room's
        // pool and must be released, which the finally block below does.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM open_ai_message WHERE check_in_id = ?", 1)
        statement.bindLong(1, checkInId)
        val cancellationSignal = CancellationSignal()
        val callable = object : Callable<List<OpenAIMessageEntity>> {
            override fun call(): List<OpenAIMessageEntity> {
                val dao = this@OpenAIMessageDao_Impl
                val _cursor: Cursor = query(dao.database, statement, false, null)
                try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
                    val _cursorIndexOfPrompt: Int = getColumnIndexOrThrow(_cursor, "prompt")
                    val _cursorIndexOfCheckInId: Int = getColumnIndexOrThrow(_cursor, "check_in_id")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    // The list is presized to the row count, and no matching rows give an empty
                    // list rather than null.
                    val _result: MutableList<OpenAIMessageEntity> = ArrayList(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: OpenAIMessageEntity
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmp: String
                        _tmp = _cursor.getString(_cursorIndexOfRole)
                        // Unknown role names fall back to SYSTEM.
                        var _tmpRole: ChatRole = ChatRole.SYSTEM
                        try {
                            _tmpRole = ChatRole.valueOf(_tmp)
                        } catch (e: Exception) {
                        }
                        val _tmpPrompt = _cursor.getString(_cursorIndexOfPrompt)
                        val _tmpCheckInId: Long
                        _tmpCheckInId = _cursor.getLong(_cursorIndexOfCheckInId)
                        val _tmpCreatedAt: OffsetDateTime
                        val _tmp_1: Long
                        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
                        // created_at holds the Long written through Converters.toEpochSeconds and
                        // becomes an OffsetDateTime again here.
                        _tmpCreatedAt =
                            Converters.epochToDateTime(_tmp_1)
                        _item = OpenAIMessageEntity(_tmpId, _tmpRole, _tmpPrompt, _tmpCheckInId,
                            _tmpCreatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing the cursor and releasing the pooled statement after one run means
                    // this callable can only be used once.
                    _cursor.close()
                    statement.release()
                }
            }
        }
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable)
    }

    /**
     * Runs the same query as findAllByMessageId, but as a Flow. Room runs the callable when the
     * Flow is collected and again whenever a write invalidates open_ai_message, the only table
     * listed.
     */
    override fun observeById(id: Long): Flow<List<OpenAIMessageEntity>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM open_ai_message WHERE check_in_id = ?", 1)
        statement.bindLong(1, id)
        val tableNames = arrayOf("open_ai_message")
        val callable = QueryResultCallable(this, statement, 1)
        return CoroutinesRoom.createFlow(database, false, tableNames, callable) as Flow<List<OpenAIMessageEntity>>
    }
}
