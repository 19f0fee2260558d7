/*
 * Inserts a ReflectTakeAwayEntity into reflect_take_away but silently skips it when it conflicts
 * with an existing row, which stays as it was. The owning DAO's insertAll uses it inside a
 * transaction.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReflectTakeAwayIgnoreInsertionAdapter extends EntityInsertionAdapter {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        supportSQLiteStatement.bindString(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.bindLong(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.bindString(3, reflectTakeAwayEntity.getText());
        // is_bookmarked is stored as 1 or 0, and any non-zero value reads back as true.
        supportSQLiteStatement.bindLong(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        supportSQLiteStatement.bindLong(5, reflectTakeAwayEntity.getPromptsHash());
        // created_at is stored as epoch seconds from toEpochSeconds, and getAllByCheckInId turns
        // it back with epochToDateTime.
        supportSQLiteStatement.bindLong(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `reflect_take_away` (`action`,`check_in_id`,`text`,`is_bookmarked`,`prompts_hash`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    public ReflectTakeAwayIgnoreInsertionAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
