/*
 * Inserts or replaces a your_quotes row from a YourQuotesEntity, converting created_at to epoch
 * seconds through the owning YourQuotesDaoImpl's converters.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class YourQuotesInsertionAdapter extends EntityInsertionAdapter {
    public final YourQuotesDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        YourQuotesEntity quotesEntity = (YourQuotesEntity) obj;
        supportSQLiteStatement.bindLong(1, quotesEntity.getIdQuote());
        supportSQLiteStatement.bindString(2, quotesEntity.getText());
        supportSQLiteStatement.bindString(3, quotesEntity.getAuthor());
        supportSQLiteStatement.bindLong(4, this.dao.getConverters().toEpochSeconds(quotesEntity.getCreatedAt()));
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, as for a new quote built with id 0. A non-zero
        // id replaces any existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `your_quotes` (`id_quote`,`text`,`author`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
    }

    public YourQuotesInsertionAdapter(YourQuotesDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
