/*
 * Implements the reminder DAO on Room. Each method either runs a callable through
 * CoroutinesRoom.execute, suspending the caller until it finishes, or returns a Flow from
 * CoroutinesRoom.createFlow. The constructor builds the insert, update and delete adapters once.
 * The task classes and inner callables reach those adapters and the database through this
 * instance. The two static helpers convert NotificationType to and from the text stored in the
 * type column.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.NotificationType;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

/**
 * Writes run through CoroutinesRoom.execute. One-shot reads go through it with a fresh CancellationSignal.
 * Observed reads go through CoroutinesRoom.createFlow and name the reminder table.
 */
public final class ReminderDaoImpl implements ReminderDao {
    /**
     * The database and adapters are shared by every call. The SharedSQLiteStatement-based adapters
     * hand out one compiled statement, which must be released after each use.
     */
    public final Database_Impl database;
    public final ReminderInsertAdapter insertAdapter;
    public final ReminderUpdater updateAdapter;
    public final ReminderDeleteAll deleteAdapter;
    public final ReminderDeleteById deleteByIdAdapter;

    public ReminderDaoImpl(Database_Impl database_Impl) {
        this.database = database_Impl;
        this.insertAdapter = new ReminderInsertAdapter(this, database_Impl);
        new ReminderInsertOrIgnoreAdapter(this, database_Impl);
        new ReminderDeleter(database_Impl);
        this.updateAdapter = new ReminderUpdater(this, database_Impl);
        this.deleteAdapter = new ReminderDeleteAll(database_Impl);
        this.deleteByIdAdapter = new ReminderDeleteById(database_Impl);
    }

    /**
     * Maps each enum constant to its exact constant name, the inverse of stringToNotificationType;
     * the default branch throws IllegalArgumentException. The getClass call throws
     * NullPointerException if the DAO argument is null.
     */
    public static String notificationTypeToString(ReminderDaoImpl reminderDaoImpl, NotificationType notificationType) {
        reminderDaoImpl.getClass();
        switch (notificationType) {
            case SURPRISE_MORNING:
                return "SURPRISE_MORNING";
            case SURPRISE_AFTERNOON:
                return "SURPRISE_AFTERNOON";
            case SURPRISE_EVENING:
                return "SURPRISE_EVENING";
            case SURPRISE_NIGHT:
                return "SURPRISE_NIGHT";
            case NORMAL:
                return "NORMAL";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + notificationType);
        }
    }

    /**
     * Matching is exact and case-sensitive. "SURPRISE_NIGHT" gives SURPRISE_NIGHT, while
     * "surprise_night" falls to the default and throws IllegalArgumentException. str.getClass()
     * throws NullPointerException on a null string before the switch.
     */
    public static NotificationType stringToNotificationType(ReminderDaoImpl reminderDaoImpl, String str) {
        reminderDaoImpl.getClass();
        str.getClass();
        switch (str) {
            case "NORMAL":
                return NotificationType.NORMAL;
            case "SURPRISE_MORNING":
                return NotificationType.SURPRISE_MORNING;
            case "SURPRISE_AFTERNOON":
                return NotificationType.SURPRISE_AFTERNOON;
            case "SURPRISE_EVENING":
                return NotificationType.SURPRISE_EVENING;
            case "SURPRISE_NIGHT":
                return NotificationType.SURPRISE_NIGHT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }

    @Override
    public final Object insert(Object entity, Continuation continuation) {
        // The true flag runs InsertCallable2 inside a transaction. The entity is cast to
        // ReminderEntity here, so any other type fails with ClassCastException before anything
        // runs.
        return CoroutinesRoom.execute(this.database, true, new InsertCallable2(this, (ReminderEntity) entity, 1), continuation);
    }

    @Override
    public final Object insertIgnore(Object entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new AdapterUpdateCallable(this.database, this.updateAdapter, entity), continuation);
    }

    @Override
    public final Object findPage(int id, Continuation continuation) {
        // LIMIT 1 caps the result at one row, and the int id is widened to long for binding. The
        // false flag skips the transaction for this read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new SingleQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Object getAllReminders(Continuation continuation) {
        // There is no ORDER BY, so rows come in whatever order SQLite returns them;
        // observeAllReminders sorts by time ascending instead.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `reminder`.`id` AS `id`, `reminder`.`time` AS `time`, `reminder`.`type` AS `type` FROM reminder", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new RowsCallable(this, query, 1), continuation);
    }

    @Override
    public final Object deleteReminder(int id, Continuation deleteReminderContinuation) {
        // Binding and running the delete happen in ReminderDeleteByIdTask, inside the transaction
        // this call requests.
        return CoroutinesRoom.execute(this.database, true, new ReminderDeleteByIdTask(this, id), deleteReminderContinuation);
    }

    @Override
    public final Flow observeAllReminders() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `reminder`.`id` AS `id`, `reminder`.`time` AS `time`, `reminder`.`type` AS `type` FROM reminder ORDER BY time ASC", 0);
        // Naming the table lets Room's invalidation tracking re-run ListQueryCallable and emit a
        // new list each time the reminder table changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"reminder"}, new ListQueryCallable(this, query, 1));
    }

    @Override
    public final Object clearReminders(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                ReminderDaoImpl reminderDaoImpl = ReminderDaoImpl.this;
                SharedSQLiteStatement sharedSQLiteStatement = reminderDaoImpl.deleteAdapter;
                RoomDatabase roomDatabase = reminderDaoImpl.database;
                // The shared statement is acquired before the transaction opens and released in
                // the outer finally, so it goes back even when the delete or the transaction
                // throws.
                SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        supportSQLiteStatement.executeUpdateDelete();
                        // Success is marked only after the delete runs, so a failure leaves
                        // endTransaction to roll it back.
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public final Flow getCount() {
        // This count is observed, unlike getReminderCount. An empty cursor reads as 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) from reminder", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"reminder"}, new ReminderCountQuery(this, query));
    }

    @Override
    public final Object getReminderCount(Continuation canShowContinuation) {
        // A one-shot count; nothing is inserted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM reminder", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ReminderCountOnceQuery(this, query), canShowContinuation);
    }

    @Override
    public final Object insertReminders(java.util.List arrayList, Continuation continuation) {
        // The list is copied before the task runs, so later changes to the caller's own list do
        // not change what gets inserted.
        return CoroutinesRoom.execute(this.database, true, new ReminderListInsertTask(this, new ArrayList(arrayList)), continuation);
    }

  @Override
  public final Object insertAll(final java.util.Collection<? extends ReminderEntity> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          // Ids come back one per item, in the collection's iteration order. The transaction makes
          // the batch all-or-nothing: a throw skips setTransactionSuccessful, and endTransaction
          // then rolls back.
          final long[] _result = insertAdapter.insertAndReturnIdsArray(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
