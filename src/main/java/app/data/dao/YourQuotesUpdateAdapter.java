package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import F5.j_2;
import J5.f_2;

public final class YourQuotesUpdateAdapter extends j_2 {
    public final YourQuotesDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        YourQuotesEntity quotesEntity = (YourQuotesEntity) obj;
        supportSQLiteStatement.Z(1, quotesEntity.getIdQuote());
        supportSQLiteStatement.w(2, quotesEntity.getText());
        supportSQLiteStatement.w(3, quotesEntity.getAuthor());
        supportSQLiteStatement.Z(4, this.dao.getDateConverter().toEpochSeconds(quotesEntity.getCreatedAt()));
        // Position 5 is the WHERE key: the row is found by the entity's own id, and position 1
        // writes that same id back, so the key never changes.
        supportSQLiteStatement.Z(5, quotesEntity.getIdQuote());
    }

    @Override
    public final String b() {
        // OR REPLACE: if the new values clash with another row on a unique constraint, SQLite
        // deletes that row instead of failing.
        return "UPDATE OR REPLACE `your_quotes` SET `id_quote` = ?,`text` = ?,`author` = ?,`created_at` = ? WHERE `id_quote` = ?";
    }

    public YourQuotesUpdateAdapter(YourQuotesDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
