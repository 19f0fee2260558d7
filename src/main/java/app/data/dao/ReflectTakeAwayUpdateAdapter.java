/*
 * Rewrites every column of an existing reflect_take_away row, locating it by the entity's own
 * action and check_in_id. The key columns are therefore written back with the same values.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReflectTakeAwayUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        supportSQLiteStatement.bindString(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.bindLong(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.bindString(3, reflectTakeAwayEntity.getText());
        supportSQLiteStatement.bindLong(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        supportSQLiteStatement.bindLong(5, reflectTakeAwayEntity.getPromptsHash());
        supportSQLiteStatement.bindLong(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
        // Placeholders 7 and 8 are the WHERE key and repeat the values bound at 1 and 2; an entity
        // whose pair matches no row updates nothing.
        supportSQLiteStatement.bindString(7, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.bindLong(8, reflectTakeAwayEntity.getCheckInId());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE lets the update delete another row that would clash on a unique constraint,
        // rather than abort.
        return "UPDATE OR REPLACE `reflect_take_away` SET `action` = ?,`check_in_id` = ?,`text` = ?,`is_bookmarked` = ?,`prompts_hash` = ?,`created_at` = ? WHERE `action` = ? AND `check_in_id` = ?";
    }

    public ReflectTakeAwayUpdateAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
