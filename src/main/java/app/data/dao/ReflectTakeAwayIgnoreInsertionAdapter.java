package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import F5.j_2;
import J5.f_2;

/**
 * Ignore-on-conflict twin of ReflectTakeAwayInsertionAdapter with identical bindings. insertAll
 * uses this one, so a row clashing with a stored one is skipped.
 */
public final class ReflectTakeAwayIgnoreInsertionAdapter extends j_2 {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        supportSQLiteStatement.w(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.Z(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.w(3, reflectTakeAwayEntity.getText());
        // Same 1/0 flag and epoch conversion as the other reflect adapters, so rows written by
        // either read back the same way.
        supportSQLiteStatement.Z(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        supportSQLiteStatement.Z(5, reflectTakeAwayEntity.getPromptsHash());
        supportSQLiteStatement.Z(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `reflect_take_away` (`action`,`check_in_id`,`text`,`is_bookmarked`,`prompts_hash`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    public ReflectTakeAwayIgnoreInsertionAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
