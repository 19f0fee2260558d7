package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import F5.j_2;
import J5.f_2;

/**
 * Replace-on-conflict insert for reflect_take_away. ReflectTakeAwayIgnoreInsertionAdapter binds
 * the same six values but keeps the stored row on conflict.
 */
public final class ReflectTakeAwayInsertionAdapter extends j_2 {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        // action is stored as the actionName string and created_at through toEpochSeconds,
        // matching how getAllByReminderId reads them back.
        supportSQLiteStatement.w(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.Z(2, reflectTakeAwayEntity.getCheckInId());
        supportSQLiteStatement.w(3, reflectTakeAwayEntity.getText());
        // The bookmark flag is stored as 1 or 0.
        supportSQLiteStatement.Z(4, reflectTakeAwayEntity.isBookMarked() ? 1L : 0L);
        supportSQLiteStatement.Z(5, reflectTakeAwayEntity.getPromptsHash());
        supportSQLiteStatement.Z(6, this.dao.getConverters().toEpochSeconds(reflectTakeAwayEntity.getCreatedAt()));
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `reflect_take_away` (`action`,`check_in_id`,`text`,`is_bookmarked`,`prompts_hash`,`created_at`) VALUES (?,?,?,?,?,?)";
    }

    public ReflectTakeAwayInsertionAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
