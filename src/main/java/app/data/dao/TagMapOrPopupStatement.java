/*
 * Holds two queries picked by variant: 0 deletes a check-in's tag links, and any other value adds
 * one to a popup's view count.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TagMapOrPopupStatement extends SharedSQLiteStatement {
    public final int variant;

    public TagMapOrPopupStatement(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // IS lets a bound null match links whose check-in id is null.
                return "DELETE FROM checkInTagMap WHERE checkInIdMap IS (?)";
            default:
                return "UPDATE popup SET views = views + 1 WHERE id = ?";
        }
    }
}
