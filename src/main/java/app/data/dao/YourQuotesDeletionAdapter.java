package app.data.dao;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import F5.j_2;
import F5.p_2;
import J5.f_2;

/**
 * Deletes one quote by id_quote; only the key is bound and the entity's other fields play no part.
 */
public final class YourQuotesDeletionAdapter extends j_2 {
    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.Z(1, ((YourQuotesEntity) obj).getIdQuote());
    }

    @Override
    public final String b() {
        return "DELETE FROM `your_quotes` WHERE `id_quote` = ?";
    }

    public YourQuotesDeletionAdapter(p_2 database) {
        super(database);
    }
}
