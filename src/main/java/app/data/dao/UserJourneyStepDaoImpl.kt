/*
 * Implements the user journey step DAO on a Room database. Writes run through
 * CoroutinesRoom.execute with explicit begin, mark-successful and end transaction steps. One-shot
 * reads bind a RoomSQLiteQuery and read a cursor, while observed reads return Flows that Room
 * re-queries whenever the UserJourneyStep table is invalidated. The init block builds the insert
 * and update adapters and a shared DELETE statement that the write methods reuse. Timestamps are
 * read as epoch longs and converted with Converters, and the metadata column is read by enum name
 * into JourneyItem.
 */
package app.data.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow

import app.events.StepByIdCallable
import app.data.converter.Converters
import app.data.converter.JourneyItem

import android.database.Cursor
import android.os.CancellationSignal

import java.time.OffsetDateTime
import java.util.concurrent.Callable

import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class UserJourneyStepDaoImpl(`__db`: Database_Impl) : UserJourneyStepDao {

    val __updateAdapterOfUserJourneyStep: UserJourneyStepUpdateAdapter

    val __db: Database_Impl

    /**
     * Cache filled by getDateTimeConverter on first use; it stays null until then.
     */
    var __dateTimeConverter: Converters? = null

    val __insertionAdapterOfUserJourneyStep: UserJourneyStepInsertAdapter

    /**
     * Reusable DELETE statement created in init. Every acquire must be paired with a release, as
     * deleteAllSteps does in its outer finally.
     */
    val __preparedStmtOfClear: SharedSQLiteStatement

    /**
     * Casts entity to UserJourneyStep, so any other type throws ClassCastException. The returned
     * row id comes from the insert adapter, and the transaction commits only if that insert
     * returns normally.
     */
    override suspend fun insert(entity: Any): Long {
        return CoroutinesRoom.execute(__db, true, Callable<Long> {
            __db.beginTransaction()
            try {
                val id = __insertionAdapterOfUserJourneyStep.insertAndReturnId(entity as UserJourneyStep)
                __db.setTransactionSuccessful()
                id
            } finally {
                __db.endTransaction()
            }
        })
    }

    /**
     * Has no behavior of its own: it runs exactly the same path as insert.
     */
    override suspend fun insertIgnore(entity: Any): Long = insert(entity)

    /**
     * Binds step to placeholder index 1 and hands the bound statement to StepByIdCallable. The
     * returned Flow re-runs that callable whenever the UserJourneyStep table changes.
     */
    override fun observeStepById(step: Long): Flow<UserJourneyStep?> {
        val _sql: String = "SELECT * FROM UserJourneyStep WHERE step = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, step)
        return CoroutinesRoom.createFlow(
            this.__db,
            false,
            arrayOf("UserJourneyStep"),
            StepByIdCallable(1, this, _statement),
        )
    }

    /**
     * All rows go in within one transaction, so a failure part way commits none of them. The
     * returned array holds one id per entity, in list order.
     */
    override suspend fun insertAll(entities: Collection<UserJourneyStep>): LongArray {
        // Any Collection is copied into an ArrayList before inserting.
        val list = ArrayList<UserJourneyStep>(entities)
        return CoroutinesRoom.execute(
            __db, true,
            Callable<LongArray> {
                __db.beginTransaction()
                try {
                    val ids = __insertionAdapterOfUserJourneyStep.insertAndReturnIdsArray(list)
                    __db.setTransactionSuccessful()
                    ids
                } finally {
                    __db.endTransaction()
                }
            },
        )
    }

    /**
     * The shared statement is acquired outside the transaction and released in the outer finally,
     * so it goes back even when the delete or the transaction throws.
     */
    override suspend fun deleteAllSteps() {
        return CoroutinesRoom.execute(
            __db, true,
            Callable {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClear.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfClear.release(_stmt)
                }
                Unit
            },
        )
    }

    /**
     * The update itself is done by AiInsightsLoader; the true argument asks CoroutinesRoom to run
     * it in a transaction.
     */
    override suspend fun updateStep(event: UserJourneyStep) {
        CoroutinesRoom.execute(
            __db, true,
            AiInsightsLoader(this, event, 1),
        )
    }

    /**
     * Uses a fresh CancellationSignal so the query can be cancelled along with the calling
     * coroutine, and true runs it in a transaction. The statement binds no arguments.
     */
    override suspend fun getAllJourneys(): List<UserJourneyStep> {
        val _sql: String =
            "SELECT `UserJourneyStep`.`step` AS `step`, `UserJourneyStep`.`createdAt` AS `createdAt`, `UserJourneyStep`.`completedAt` AS `completedAt`, `UserJourneyStep`.`watchedAt` AS `watchedAt`, `UserJourneyStep`.`displayModal` AS `displayModal`, `UserJourneyStep`.`metadata` AS `metadata` FROM UserJourneyStep"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            __db,
            true,
            CancellationSignal(),
            UserJourneyStepsInTransactionCallable(this, _statement),
        )
    }

    /**
     * Blocking lookup. assertNotSuspendingTransaction throws if this is called inside a suspending
     * transaction, and a step with no row gives null.
     */
    override fun getStepById(step: Long): UserJourneyStep? {
        val _sql: String = "SELECT * FROM UserJourneyStep WHERE step = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, step)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfStep: Int = getColumnIndexOrThrow(_cursor, "step")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
            val _cursorIndexOfCompletedAt: Int = getColumnIndexOrThrow(_cursor, "completedAt")
            val _cursorIndexOfWatchedAt: Int = getColumnIndexOrThrow(_cursor, "watchedAt")
            val _cursorIndexOfDisplayModal: Int = getColumnIndexOrThrow(_cursor, "displayModal")
            val _cursorIndexOfMetadata: Int = getColumnIndexOrThrow(_cursor, "metadata")
            val _result: UserJourneyStep?
            if (_cursor.moveToFirst()) {
                val _tmpStep: Long
                _tmpStep = _cursor.getLong(_cursorIndexOfStep)
                val _tmpCreatedAt: OffsetDateTime
                val _tmp: Long
                _tmp = _cursor.getLong(_cursorIndexOfCreatedAt)
                getDateTimeConverter()
                _tmpCreatedAt = Converters.epochToDateTime(_tmp)
                val _tmpCompletedAt: OffsetDateTime
                val _tmp_1: Long
                _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedAt)
                getDateTimeConverter()
                _tmpCompletedAt = Converters.epochToDateTime(_tmp_1)
                val _tmpWatchedAt: OffsetDateTime?
                val _tmp_2: Long?
                if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfWatchedAt)
                }
                // watchedAt may be NULL and then stays null, while createdAt and completedAt are
                // always read as longs and converted.
                _tmpWatchedAt = if (_tmp_2 == null) {
                    null
                } else {
                    getDateTimeConverter()
                    Converters.epochToDateTime(_tmp_2)
                }
                val _tmpDisplayModal: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayModal)
                // Stored as an integer, so any non-zero value reads as true: 0 gives false, while
                // 1 or 2 give true.
                _tmpDisplayModal = _tmp_3 != 0
                val _tmpMetadata: JourneyItem
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfMetadata)
                getDateTimeConverter()
                // metadata holds a JourneyItem constant name. A stored string that is not a
                // constant makes valueOf throw IllegalArgumentException.
                _tmpMetadata = JourneyItem.valueOf(_tmp_4)
                _result =
                    UserJourneyStep(
                    _tmpStep,
                    _tmpCreatedAt,
                    _tmpCompletedAt,
                    _tmpWatchedAt,
                    _tmpDisplayModal,
                    _tmpMetadata,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor and the pooled statement are both freed on every exit, including a throw
            // from valueOf.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Emits the whole table ordered by step ascending, and is re-queried whenever UserJourneyStep
     * is invalidated.
     */
    override fun observeAllSteps(): Flow<List<UserJourneyStep>> {
        val _sql: String =
            "SELECT `UserJourneyStep`.`step` AS `step`, `UserJourneyStep`.`createdAt` AS `createdAt`, `UserJourneyStep`.`completedAt` AS `completedAt`, `UserJourneyStep`.`watchedAt` AS `watchedAt`, `UserJourneyStep`.`displayModal` AS `displayModal`, `UserJourneyStep`.`metadata` AS `metadata` FROM UserJourneyStep ORDER BY step ASC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(
            this.__db,
            false,
            arrayOf("UserJourneyStep"),
            UserJourneyStepsQueryCallable(this, _statement),
        )
    }

    /** Lazily fetches the date/time type converter from the database. */
    @Synchronized
    fun getDateTimeConverter(): Converters {
        // @Synchronized makes this null check and assignment one step, so concurrent first calls
        // fetch the converter only once.
        if (__dateTimeConverter == null) {
            __dateTimeConverter = __db.getTypeConverter(Converters::class.java) as Converters
        }
        return __dateTimeConverter!!
    }

    init {
        this.__db = `__db`
        AiInsightStepInserter(this, `__db`, 1)
        this.__insertionAdapterOfUserJourneyStep = UserJourneyStepInsertAdapter(this, `__db`)
        UserJourneyStepDeleter(`__db`)
        __updateAdapterOfUserJourneyStep = UserJourneyStepUpdateAdapter(this, `__db`)
        // A SharedSQLiteStatement lets deleteAllSteps reuse one compiled DELETE while no other
        // caller holds it.
        __preparedStmtOfClear = object : SharedSQLiteStatement(`__db`) {
            override fun createQuery(): String = "DELETE FROM UserJourneyStep"
        }
    }
}
