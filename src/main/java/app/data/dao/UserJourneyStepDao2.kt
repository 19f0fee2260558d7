package app.data.dao

import app.events.StepByIdCallable
import app.data.converter.Converters
import app.data.converter.JourneyItem

import android.database.Cursor
import android.os.CancellationSignal

import java.time.OffsetDateTime
import java.util.concurrent.Callable

import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * Date columns are stored as epoch longs and converted with epochToDateTime. Booleans are stored
 * as ints.
 */
class UserJourneyStepDao2(`__db`: Database_Impl) : UserJourneyStepDao {

    val __updateAdapterOfUserJourneyStep: UserJourneyStepUpdateAdapter

    val __db: Database_Impl

    var __dateTimeConverter: Converters? = null

    val __insertionAdapterOfUserJourneyStep: UserJourneyStepInsertAdapter

    val __preparedStmtOfClear: Z5.D_2

    override suspend fun insert(entity: UserJourneyStep) {
        throw NullPointerException()
    }

    override fun observeStepById(step: Long): uc.i0_2 {
        val _sql: String = "SELECT * FROM UserJourneyStep WHERE step = ? LIMIT 1"
        // The argument count is 1, and binding starts at index 1 because SQL parameters are
        // 1-based.
        val _statement: F5.r_2 = F5.r_2.l(1, _sql)
        var _argIndex: Int = 1
        _statement.Z(_argIndex, step)
        return F5.f_2.b(
            this.__db,
            false,
            arrayOf("UserJourneyStep"),
            StepByIdCallable(1, this, _statement),
        )
    }

    override suspend fun insertAll(entities: Collection<UserJourneyStep>): LongArray {
        // Any Collection that is not an ArrayList throws ClassCastException.
        val list = entities as ArrayList<UserJourneyStep>
        return F5.f_2.d(
            __db,
            Callable<LongArray> {
                // k() runs in finally even if the insert throws. The ids are returned only after
                // p() has run.
                __db.c()
                try {
                    val ids = __insertionAdapterOfUserJourneyStep.i(list)
                    __db.p()
                    ids
                } finally {
                    __db.k()
                }
            },
        )
    }

    override suspend fun deleteAllSteps() {
        return F5.f_2.d(
            __db,
            Callable {
                // The acquired statement is handed back through c(_stmt) in the outer finally,
                // even when the transaction throws.
                val _stmt: J5.f_2 = __preparedStmtOfClear.a()
                try {
                    __db.c()
                    try {
                        _stmt.C()
                        __db.p()
                    } finally {
                        __db.k()
                    }
                } finally {
                    __preparedStmtOfClear.c(_stmt)
                }
                Unit
            },
        )
    }

    override suspend fun updateStep(event: UserJourneyStep) {
        F5.f_2.d(
            __db,
            UserJourneyStepWriteCallable(this, event, 1),
        )
    }

    override suspend fun getAllJourneys(): List<UserJourneyStep> {
        val _sql: String =
            "SELECT `UserJourneyStep`.`step` AS `step`, `UserJourneyStep`.`createdAt` AS `createdAt`, `UserJourneyStep`.`completedAt` AS `completedAt`, `UserJourneyStep`.`watchedAt` AS `watchedAt`, `UserJourneyStep`.`displayModal` AS `displayModal`, `UserJourneyStep`.`metadata` AS `metadata` FROM UserJourneyStep"
        val _statement: F5.r_2 = F5.r_2.l(0, _sql)
        // Each call creates a new CancellationSignal.
        return F5.f_2.e(
            __db,
            true,
            CancellationSignal(),
            AllStepsCallable(this, _statement),
        )
    }

    override fun getStepById(step: Long): UserJourneyStep? {
        val _sql: String = "SELECT * FROM UserJourneyStep WHERE step = ? LIMIT 1"
        val _statement: F5.r_2 = F5.r_2.l(1, _sql)
        var _argIndex: Int = 1
        _statement.Z(_argIndex, step)
        __db.b()
        // Runs synchronously on the calling thread.
        val _cursor: Cursor = H5.b_2.b(__db, _statement, false)
        try {
            val _cursorIndexOfStep: Int = H5.a_2.b(_cursor, "step")
            val _cursorIndexOfCreatedAt: Int = H5.a_2.b(_cursor, "createdAt")
            val _cursorIndexOfCompletedAt: Int = H5.a_2.b(_cursor, "completedAt")
            val _cursorIndexOfWatchedAt: Int = H5.a_2.b(_cursor, "watchedAt")
            val _cursorIndexOfDisplayModal: Int = H5.a_2.b(_cursor, "displayModal")
            val _cursorIndexOfMetadata: Int = H5.a_2.b(_cursor, "metadata")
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
                // A null watchedAt stays null instead of being converted.
                _tmpWatchedAt = if (_tmp_2 == null) {
                    null
                } else {
                    getDateTimeConverter()
                    Converters.epochToDateTime(_tmp_2)
                }
                val _tmpDisplayModal: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfDisplayModal)
                // Any non-zero value reads as true.
                _tmpDisplayModal = _tmp_3 != 0
                val _tmpMetadata: JourneyItem
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfMetadata)
                getDateTimeConverter()
                // Throws IllegalArgumentException when the stored name matches no JourneyItem,
                // with no fallback value.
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
            // Closes the cursor and releases the statement whether or not mapping throws.
            _cursor.close()
            _statement.t()
        }
    }

    override fun observeAllSteps(): uc.i0_2 {
        val _sql: String =
            "SELECT `UserJourneyStep`.`step` AS `step`, `UserJourneyStep`.`createdAt` AS `createdAt`, `UserJourneyStep`.`completedAt` AS `completedAt`, `UserJourneyStep`.`watchedAt` AS `watchedAt`, `UserJourneyStep`.`displayModal` AS `displayModal`, `UserJourneyStep`.`metadata` AS `metadata` FROM UserJourneyStep ORDER BY step ASC"
        // Rows come in ascending step order, and no arguments are bound.
        val _statement: F5.r_2 = F5.r_2.l(0, _sql)
        return F5.f_2.b(
            this.__db,
            false,
            arrayOf("UserJourneyStep"),
            OrderedStepsCallable(this, _statement),
        )
    }

    /** Lazily fetches the date/time type converter from the database. */
    @Synchronized
    fun getDateTimeConverter(): Converters {
        // @Synchronized makes the check and the assignment atomic, so j() is fetched at most once
        // per instance and then cached.
        if (__dateTimeConverter == null) {
            __dateTimeConverter = __db.j() as Converters
        }
        return __dateTimeConverter!!
    }

    /**
     * The objects built by UserJourneyStepEntityAdapter and UserJourneyStepStatement are not
     * stored.
     */
    init {
        this.__db = `__db`
        UserJourneyStepEntityAdapter(this, `__db`, 1)
        this.__insertionAdapterOfUserJourneyStep = UserJourneyStepInsertAdapter(this, `__db`)
        UserJourneyStepStatement(`__db`)
        __updateAdapterOfUserJourneyStep = UserJourneyStepUpdateAdapter(this, `__db`)
        __preparedStmtOfClear = Z5.D_2(`__db`, 1)
    }
}
