/*
 * Deletes one reflect_take_away row identified by the pair of its action and check_in_id, taken
 * from a ReflectTakeAwayEntity. The text, bookmark and timestamp fields are ignored.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ReflectTakeAwayDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public final ReflectTakeAwayDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReflectTakeAwayEntity reflectTakeAwayEntity = (ReflectTakeAwayEntity) obj;
        // action has to go through actionName so the bound string matches what the insertion
        // adapters stored.
        supportSQLiteStatement.bindString(1, this.dao.getConverters().actionName(reflectTakeAwayEntity.getAction()));
        supportSQLiteStatement.bindLong(2, reflectTakeAwayEntity.getCheckInId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `reflect_take_away` WHERE `action` = ? AND `check_in_id` = ?";
    }

    public ReflectTakeAwayDeletionAdapter(ReflectTakeAwayDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
