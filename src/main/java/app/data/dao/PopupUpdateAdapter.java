/*
 * Room update adapter that rewrites a Popup row's id, lastSeenAt and views, finds the row by id,
 * and uses the owning PopupDao_Impl's converters for the timestamp.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.Popup;

public final class PopupUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final PopupDao_Impl popupDao;

    public PopupUpdateAdapter(PopupDao_Impl popupDao_Impl, Database_Impl roomDatabase) {
        super(roomDatabase);
        this.popupDao = popupDao_Impl;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a unique-constraint conflict removes the conflicting row instead of
        // failing the update.
        return "UPDATE OR REPLACE `Popup` SET `id` = ?,`lastSeenAt` = ?,`views` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Popup popup = (Popup) obj;
        // The id fills both position 1, the SET value, and position 4, the WHERE key, so the row
        // keeps its id.
        statement.bindString(1, popup.getId());
        Converters converters = PopupDao_Impl.getConverters(popupDao);
        OffsetDateTime lastSeenAt = popup.getLastSeenAt();
        converters.getClass();
        statement.bindLong(2, Converters.toEpochSeconds(lastSeenAt));
        statement.bindLong(3, popup.getViews());
        statement.bindString(4, popup.getId());
    }
}
