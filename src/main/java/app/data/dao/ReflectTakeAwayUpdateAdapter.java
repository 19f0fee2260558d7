package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import F5.j_2;
import J5.f_2;

public final class ReflectTakeAwayUpdateAdapter extends j_2 {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        supportSQLiteStatement.w(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.Z(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.w(3, reflectTakeAwayEntity.getText());
        supportSQLiteStatement.Z(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        supportSQLiteStatement.Z(5, reflectTakeAwayEntity.getPromptsHash());
        supportSQLiteStatement.Z(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
        // Positions 7 and 8 repeat action and check_in_id as the WHERE key, so the row is found by
        // the entity's own key and that key is written back unchanged.
        supportSQLiteStatement.w(7, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.Z(8, reflectTakeAwayEntity.getCheckInId());
    }

    @Override
    public final String b() {
        // OR REPLACE: a unique-constraint clash with another row deletes that row instead of
        // aborting the update.
        return "UPDATE OR REPLACE `reflect_take_away` SET `action` = ?,`check_in_id` = ?,`text` = ?,`is_bookmarked` = ?,`prompts_hash` = ?,`created_at` = ? WHERE `action` = ? AND `check_in_id` = ?";
    }

    public ReflectTakeAwayUpdateAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
