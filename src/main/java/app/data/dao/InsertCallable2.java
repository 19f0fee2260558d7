/*
 * Runs one of two writes in a transaction, chosen by switching_field. A value of 0 passes a
 * CustomTagEntity to CustomTagDaoImpl's updateAdapter and returns Unit. Any other value inserts a
 * ReminderEntity through ReminderDaoImpl's insertAdapter and returns the new row id as a Long. The
 * owner and value must match the chosen branch, or the casts throw ClassCastException.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class InsertCallable2 implements Callable {
    /**
     * Picks the branch in call(); only 0 is tested, and every other value takes the reminder path.
     */
    public final int switching_field;
    public final GenericInsertDao owner;
    public final Object value;

    public InsertCallable2(GenericInsertDao owner, Object value, int switching_field) {
        this.switching_field = switching_field;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.switching_field) {
            case 0:
                {
                    CustomTagDaoImpl owner = (CustomTagDaoImpl) this.owner;
                    RoomDatabase db = owner.database;
                    db.beginTransaction();
                    try {
                        owner.updateAdapter.handle((CustomTagEntity) value);
                        db.setTransactionSuccessful();
                        // Unit is returned before endTransaction runs in the finally block, which
                        // still commits because success was already marked.
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                }
            default:
                {
                    ReminderDaoImpl owner = (ReminderDaoImpl) this.owner;
                    RoomDatabase db = owner.database;
                    db.beginTransaction();
                    Long l;
                    try {
                        l = owner.insertAdapter.insertAndReturnId((ReminderEntity) value);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    return l;
                }
        }
    }
}
