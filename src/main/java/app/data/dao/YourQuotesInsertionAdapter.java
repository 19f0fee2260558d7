package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import F5.j_2;
import J5.f_2;

/**
 * Binds a YourQuotesEntity for the SQL in b(); positions 1 to 4 follow that column order.
 */
public final class YourQuotesInsertionAdapter extends j_2 {
    public final YourQuotesDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        YourQuotesEntity quotesEntity = (YourQuotesEntity) obj;
        supportSQLiteStatement.Z(1, quotesEntity.getIdQuote());
        supportSQLiteStatement.w(2, quotesEntity.getText());
        supportSQLiteStatement.w(3, quotesEntity.getAuthor());
        supportSQLiteStatement.Z(4, this.dao.getDateConverter().toEpochSeconds(quotesEntity.getCreatedAt()));
    }

    @Override
    public final String b() {
        // nullif binds an id_quote of 0 as NULL; OR REPLACE overwrites a conflicting row instead
        // of failing.
        return "INSERT OR REPLACE INTO `your_quotes` (`id_quote`,`text`,`author`,`created_at`) VALUES (nullif(?, 0),?,?,?)";
    }

    public YourQuotesInsertionAdapter(YourQuotesDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
