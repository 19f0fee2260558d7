/*
 * Updates all four columns of the your_quotes row whose id_quote equals the entity's id,
 * converting created_at to epoch seconds through the owning DAO's converters.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class YourQuotesUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final YourQuotesDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        YourQuotesEntity quotesEntity = (YourQuotesEntity) obj;
        supportSQLiteStatement.bindLong(1, quotesEntity.getIdQuote());
        supportSQLiteStatement.bindString(2, quotesEntity.getText());
        supportSQLiteStatement.bindString(3, quotesEntity.getAuthor());
        supportSQLiteStatement.bindLong(4, this.dao.getConverters().toEpochSeconds(quotesEntity.getCreatedAt()));
        // The fifth placeholder is the WHERE key and repeats id_quote, so the id column is
        // rewritten with its current value.
        supportSQLiteStatement.bindLong(5, quotesEntity.getIdQuote());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE turns a unique-constraint clash with another row into deletion of that row
        // rather than an error.
        return "UPDATE OR REPLACE `your_quotes` SET `id_quote` = ?,`text` = ?,`author` = ?,`created_at` = ? WHERE `id_quote` = ?";
    }

    public YourQuotesUpdateAdapter(YourQuotesDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
