/*
 * Deletes matching tags through the owning CustomTagDaoImpl's shared deleteTagQuery statement,
 * inside a database transaction.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.Unit;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

/**
 * Runs deleteTagQuery's statement with the tag name at position 1 and the type string at position 2,
 * then returns Unit.
 */
public final class DeleteTagCallable implements Callable {
    public final CustomTagDaoImpl dao;
    public final String name;
    public final TagTypeEnum type;

    public DeleteTagCallable(CustomTagDaoImpl customTagDaoImpl, String name, TagTypeEnum tagTypeEnum) {
        this.dao = customTagDaoImpl;
        this.name = name;
        this.type = tagTypeEnum;
    }

    @Override
    public final Object call() {
        CustomTagDaoImpl owner = this.dao;
        SharedSQLiteStatement statement = owner.deleteTagQuery;
        RoomDatabase db = owner.database;
        // acquire hands out the shared statement, which must be released below whatever happens.
        SupportSQLiteStatement getTxt = statement.acquire();
        getTxt.bindString(1, name);
        owner.getConverters().getClass();
        // The enum is bound as the string Converters.tagTypeToString gives; getClass on the line
        // above only throws when no converter is registered.
        getTxt.bindString(2, Converters.tagTypeToString(type));
        Unit result;
        try {
            db.beginTransaction();
            try {
                getTxt.executeUpdateDelete();
                // Without this mark, endTransaction rolls the delete back, which is what happens
                // when executeUpdateDelete throws.
                db.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the statement goes back to its owner even after a
            // failed transaction.
            statement.release(getTxt);
        }
        return result;
    }
}
