/*
 * Deletes a your_quotes row matching the entity's id_quote. Only that id is bound, so text, author
 * and created_at have no effect on which row is removed.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class YourQuotesDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        supportSQLiteStatement.bindLong(1, ((YourQuotesEntity) entity).getIdQuote());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `your_quotes` WHERE `id_quote` = ?";
    }

    public YourQuotesDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}
