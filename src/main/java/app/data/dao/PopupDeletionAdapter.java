/*
 * Room deletion adapter that removes a Popup row matched by its string id.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // Matching is on id alone, so the other fields of the passed Popup make no difference.
        return "DELETE FROM `Popup` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The id fills the only placeholder; an entity that is not a Popup throws
        // ClassCastException.
        statement.bindString(1, ((Popup) entity).getId());
    }

    public PopupDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
