/*
 * Inserts a whole list of reminders through the DAO's insert adapter inside one transaction, so
 * either all the rows commit or, if an exception is thrown, none do.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReminderListInsertTask implements Callable<Object> {
    public final ReminderDaoImpl dao;
    public final ArrayList items;

    public ReminderListInsertTask(ReminderDaoImpl reminderDaoImpl, ArrayList arrayList) {
        this.dao = reminderDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object call() {
        ReminderDaoImpl reminderDaoImpl = this.dao;
        RoomDatabase database = reminderDaoImpl.database;
        database.beginTransaction();
        try {
            reminderDaoImpl.insertAdapter.insert(this.items);
            database.setTransactionSuccessful();
            // Unit.INSTANCE gives Kotlin callers a Unit result.
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
