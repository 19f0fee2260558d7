package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Writes one entity back through the given update (or delete) adapter inside a transaction and
 * gives back the number of rows it changed.
 */
public final class AdapterUpdateCallable implements Callable<Integer> {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter adapter;
    public final Object entity;

    public AdapterUpdateCallable(RoomDatabase database, EntityDeletionOrUpdateAdapter adapter, Object entity) {
        this.database = database;
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public Integer call() {
        database.beginTransaction();
        try {
            final int changed = adapter.handle(entity);
            database.setTransactionSuccessful();
            return changed;
        } finally {
            database.endTransaction();
        }
    }
}
