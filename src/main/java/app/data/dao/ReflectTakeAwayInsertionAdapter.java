/*
 * Inserts or overwrites a reflect_take_away row from a ReflectTakeAwayEntity. On a conflict with
 * an existing row SQLite deletes that row first, so the newest entity wins. The binding order
 * follows the six-column list in createQuery.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReflectTakeAwayInsertionAdapter extends EntityInsertionAdapter {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        // action is stored as the actionName string and created_at through toEpochSeconds,
        // matching how getAllByCheckInId reads them back.
        supportSQLiteStatement.bindString(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.bindLong(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.bindString(3, reflectTakeAwayEntity.getText());
        // is_bookmarked becomes 1 for true and 0 for false; getAllByCheckInId treats any non-zero
        // value as true.
        supportSQLiteStatement.bindLong(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        // prompts_hash takes the int hash unchanged, widened to long, and is read back with
        // getInt.
        supportSQLiteStatement.bindLong(5, reflectTakeAwayEntity.getPromptsHash());
        supportSQLiteStatement.bindLong(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `reflect_take_away` (`action`,`check_in_id`,`text`,`is_bookmarked`,`prompts_hash`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    public ReflectTakeAwayInsertionAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
