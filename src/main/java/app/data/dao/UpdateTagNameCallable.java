/*
 * Renames a tag by running the owning CustomTagDaoImpl's shared updateTagNameQuery inside a
 * transaction, then returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

public final class UpdateTagNameCallable implements Callable {
    public final CustomTagDaoImpl dao;
    /**
     * All four values bound into the statement are fixed at construction, so a single instance
     * always performs the same rename.
     */
    public final String name;
    public final long tagId;
    public final TagTypeEnum type;

    public UpdateTagNameCallable(CustomTagDaoImpl customTagDaoImpl, String name, long tagId, TagTypeEnum tagTypeEnum) {
        this.dao = customTagDaoImpl;
        this.name = name;
        this.tagId = tagId;
        this.type = tagTypeEnum;
    }

    @Override
    public final Object call() {
        CustomTagDaoImpl owner = this.dao;
        SharedSQLiteStatement statement = owner.updateTagNameQuery;
        RoomDatabase db = owner.database;
        // The acquired statement is shared, so the outer finally hands it back even if the update
        // or the transaction fails.
        SupportSQLiteStatement getTxt = statement.acquire();
        String txt = this.name;
        // The name is bound twice, at positions 1 and 3, with tagId at 2 and the type string at 4.
        // This order must match the SQL of updateTagNameQuery.
        getTxt.bindString(1, txt);
        getTxt.bindLong(2, tagId);
        getTxt.bindString(3, txt);
        owner.getConverters().getClass();
        // tagTypeToString turns the enum into its stored string; getClass on the line above only
        // throws when no converter is registered.
        getTxt.bindString(4, Converters.tagTypeToString(this.type));
        Unit result;
        try {
            db.beginTransaction();
            try {
                getTxt.executeUpdateDelete();
                // Marking success is what lets endTransaction commit; a throw from
                // executeUpdateDelete skips it and the rename is rolled back.
                db.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(getTxt);
        }
        return result;
    }
}
