package app.data.dao;

import java.util.concurrent.Callable;

public final class ReminderDeleteByIdTask implements Callable {
    public final ReminderDaoImpl dao;
    public final int reminderId;

    public ReminderDeleteByIdTask(ReminderDaoImpl reminderDaoImpl, int reminderId) {
        this.dao = reminderDaoImpl;
        this.reminderId = reminderId;
    }

    @Override
    public final Object call() {
        ReminderDaoImpl reminderDaoImpl = this.dao;
        F5.t_2 sharedSQLiteStatement = reminderDaoImpl.checkInDeleteAdapter;
        F5.p_2 roomDatabase = reminderDaoImpl.database;
        J5.f_2 supportSQLiteStatement = sharedSQLiteStatement.a();
        // The id is bound before c is called, widened from int to long for placeholder 1.
        supportSQLiteStatement.Z(1, (long) this.reminderId);
        try {
            roomDatabase.c();
            // p is reached only if C returns. k runs in finally either way.
            try {
                supportSQLiteStatement.C();
                roomDatabase.p();
                return La.F_2.a;
            } finally {
                roomDatabase.k();
            }
        } finally {
            // The statement goes back in the outer finally, even when the delete throws.
            sharedSQLiteStatement.c(supportSQLiteStatement);
        }
    }
}
