package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Inserts one entity through the given insertion adapter inside a transaction and gives back the
 * row id of the new row (-1 when the adapter's conflict rule skipped it).
 */
public final class AdapterInsertCallable implements Callable<Long> {
    public final RoomDatabase database;
    public final EntityInsertionAdapter adapter;
    public final Object entity;

    public AdapterInsertCallable(RoomDatabase database, EntityInsertionAdapter adapter, Object entity) {
        this.database = database;
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public Long call() {
        database.beginTransaction();
        try {
            final long id = adapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
