package app.data.dao;

import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.education.CanShowContinuation;
import events.ReminderInsertIgnoreCallable;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.NotificationType;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;
import app.repository.DeleteReminderContinuation;

/**
 * Writes run through F5.f_2.d. One-shot reads go through F5.f_2.e with a fresh CancellationSignal.
 * Observed reads go through F5.f_2.b and name the reminder table.
 */
public final class ReminderDaoImpl implements ReminderDao {
    public final Database_Impl database;
    public final ReminderInsertAdapter insertAdapter;
    public final ReminderUpdater updateAdapter;
    public final ReminderDeleteAll deleteAdapter;
    public final ReminderDeleteById checkInDeleteAdapter;

    public ReminderDaoImpl(Database_Impl database_Impl) {
        this.database = database_Impl;
        this.insertAdapter = new ReminderInsertAdapter(this, database_Impl);
        new ReminderInsertAdapter2(this, database_Impl);
        new ReminderDeleter(database_Impl);
        this.updateAdapter = new ReminderUpdater(this, database_Impl);
        this.deleteAdapter = new ReminderDeleteAll(database_Impl);
        this.checkInDeleteAdapter = new ReminderDeleteById(database_Impl);
    }

    /**
     * Converts each constant to its own name for the type column. It must stay in step with
     * stringToNotificationType, or stored rows cannot be read back. A constant missing here throws
     * IllegalArgumentException.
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
     * Inverse of notificationTypeToString. An unknown text throws instead of falling back to a
     * default, so every stored value must match a case here.
     */
    public static NotificationType stringToNotificationType(ReminderDaoImpl reminderDaoImpl, String str) {
        reminderDaoImpl.getClass();
        // A null string throws NullPointerException here, before the switch.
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
    public final Object insert(Pa.d_2 continuation, Object obj) {
        return F5.f_2.d(this.database, new InsertCallable2(this, (ReminderEntity) obj, 1), continuation);
    }

    @Override
    public final Object insertIgnore(Object obj, Ra.c_2 continuation) {
        return F5.f_2.d(this.database, new ReminderInsertIgnoreCallable(2, this, (ReminderEntity) obj), continuation);
    }

    @Override
    public final Object findPage(int id, Ra.i_2 continuation) {
        // Binds id to the single placeholder. LIMIT 1 caps the result at one row, so an unknown id
        // yields no row at all.
        final F5.r_2 query = F5.r_2.l(1, "SELECT * FROM reminder WHERE id = ? LIMIT 1");
        query.Z(1, id);
        return F5.f_2.e(this.database, false, new CancellationSignal(), new SingleQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Object deleteAllReminders(Ra.c_2 continuation) {
        // A plain SELECT of every reminder with no bound arguments; this call deletes nothing.
        final F5.r_2 query = F5.r_2.l(0, "SELECT `reminder`.`id` AS `id`, `reminder`.`time` AS `time`, `reminder`.`type` AS `type` FROM reminder");
        return F5.f_2.e(this.database, false, new CancellationSignal(), new RowsCallable(this, query, 1), continuation);
    }

    @Override
    public final Object getPagedReminders(int id, DeleteReminderContinuation deleteReminderContinuation) {
        // Runs ReminderDeleteByIdTask, which removes the row with this id.
        return F5.f_2.d(this.database, new ReminderDeleteByIdTask(this, id), deleteReminderContinuation);
    }

    @Override
    public final uc.i0_2 observeAllReminders() {
        // Rows are sorted by time ascending, earliest first. The table list ties re-evaluation to
        // reminder.
        final F5.r_2 query = F5.r_2.l(0, "SELECT `reminder`.`id` AS `id`, `reminder`.`time` AS `time`, `reminder`.`type` AS `type` FROM reminder ORDER BY time ASC");
        return F5.f_2.b(this.database, false, new String[]{"reminder"}, new ListQueryCallable(this, query, 1));
    }

    @Override
    public final Object clearReminders(Pa.d_2<? super La.F_2> continuation) {
        // The statement is acquired before c and released in the outer finally. That release runs
        // even when c, C or p throws.
        return F5.f_2.d(this.database, new Callable() {
            @Override
            public final Object call() {
                ReminderDaoImpl reminderDaoImpl = ReminderDaoImpl.this;
                F5.t_2 sharedSQLiteStatement = reminderDaoImpl.deleteAdapter;
                F5.p_2 roomDatabase = reminderDaoImpl.database;
                J5.f_2 supportSQLiteStatement = sharedSQLiteStatement.a();
                try {
                    roomDatabase.c();
                    // k runs in finally whether or not C succeeds; p is reached only after C
                    // returns.
                    try {
                        supportSQLiteStatement.C();
                        roomDatabase.p();
                        return La.F_2.a;
                    } finally {
                        roomDatabase.k();
                    }
                } finally {
                    sharedSQLiteStatement.c(supportSQLiteStatement);
                }
            }
        }, continuation);
    }

    @Override
    public final uc.i0_2 getCount() {
        // This count is observed, unlike insertReminder. An empty cursor reads as 0.
        final F5.r_2 query = F5.r_2.l(0, "SELECT COUNT(*) from reminder");
        return F5.f_2.b(this.database, false, new String[]{"reminder"}, new ReminderCountQuery(this, query));
    }

    @Override
    public final Object insertReminder(CanShowContinuation canShowContinuation) {
        // A one-shot count despite the method name; nothing is inserted.
        final F5.r_2 query = F5.r_2.l(0, "SELECT COUNT(*) FROM reminder");
        return F5.f_2.e(this.database, false, new CancellationSignal(), new ReminderCountOnceQuery(this, query), canShowContinuation);
    }

    @Override
    public final Object insertReminders(ArrayList arrayList, Pa.d_2 continuation) {
        // The whole list goes to one task, which runs as a single database call.
        return F5.f_2.d(this.database, new ReminderListInsertTask(this, arrayList), continuation);
    }
}
