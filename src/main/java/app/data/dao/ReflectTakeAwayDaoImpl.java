package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import F5.f_2;
import F5.p_2;
import F5.r_2;
import H5.a_2;
import H5.b_2;
import Pa.d_2;
import Ra.c_2;
import app.data.converter.Converters;
import app.remote2.CheckInAction;
import uc.i0_2;

/**
 * DAO for reflect_take_away. The delete and update adapters match rows by the pair of action and
 * check_in_id, so that pair acts as the row's identity.
 */
public final class ReflectTakeAwayDaoImpl implements ReflectTakeAwayDao {
    public final Database_Impl __db;
    public final ReflectTakeAwayIgnoreInsertionAdapter __insertIgnore;
    public final ReflectTakeAwayInsertionAdapter __insertionAdapterOfReflectTakeAwayEntity;
    public final ReflectTakeAwayUpdateAdapter __updateAdapterOfReflectTakeAwayEntity;
    /**
     * Filled lazily by getConverters; read it only through that method, never directly.
     */
    public Converters converters;
    public final DeleteReflectTakeAwayQuery reflectClearStatement;

    public ReflectTakeAwayDaoImpl(Database_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfReflectTakeAwayEntity = new ReflectTakeAwayInsertionAdapter(this, __db);
        this.__insertIgnore = new ReflectTakeAwayIgnoreInsertionAdapter(this, __db);
        new ReflectTakeAwayDeletionAdapter(this, __db);
        this.__updateAdapterOfReflectTakeAwayEntity = new ReflectTakeAwayUpdateAdapter(this, __db);
        this.reflectClearStatement = new DeleteReflectTakeAwayQuery(__db);
    }

    @Override
    public Object insert(d_2 continuation, Object entity) {
        return f_2.d(this.__db, new ReflectTakeAwayInsertTask(this, (ReflectTakeAwayEntity) entity, 1), continuation);
    }

    @Override
    public Object insertIgnore(Object entity, c_2 continuation) {
        return f_2.d(this.__db, new ReflectTakeAwayInsertIntoIgnoreTask(this, (ReflectTakeAwayEntity) entity, 1), continuation);
    }

    /**
     * Every entity goes through the ignore-on-conflict adapter, so an entity that clashes with a
     * stored row is skipped and the stored row is kept.
     */
    @Override
    public Object insertAll(Collection<? extends ReflectTakeAwayEntity> collection, d_2<? super long[]> continuation) {
        ArrayList entities = (ArrayList) collection;
        Callable<long[]> task = new Callable<long[]>() {
            @Override
            public final long[] call() {
                p_2 database = __db;
                database.c();
                long[] ids;
                try {
                    ids = __insertIgnore.i(entities);
                    database.p();
                } finally {
                    database.k();
                }
                return ids;
            }
        };
        return f_2.d(this.__db, task, continuation);
    }

    @Override
    public Object updateStatus(long checkinId, CheckInAction action, c_2 continuation) {
        r_2 statement = r_2.l(2, "SELECT * FROM reflect_take_away WHERE check_in_id = ? and `action` = ?");
        statement.Z(1, checkinId);
        statement.w(2, getConverters().actionName(action));
        return f_2.e(this.__db, false, new CancellationSignal(), new SingleReflectTakeAwayQuery(this, statement), continuation);
    }

    /**
     * Takes the converter from the database once and caches it; synchronized so concurrent first
     * calls end up sharing one instance.
     */
    public final synchronized Converters getConverters() {
        if (this.converters == null) {
            this.converters = (Converters) this.__db.j();
        }
        return this.converters;
    }

    @Override
    public Object findById(long id, c_2 continuation) {
        return f_2.d(this.__db, new DeleteByIdCallable2(this, id), continuation);
    }

    @Override
    public Object getAllByReminderId(long checkinId, d_2<? super List<ReflectTakeAwayEntity>> continuation) {
        r_2 statement = r_2.l(1, "SELECT * FROM reflect_take_away WHERE check_in_id = ?");
        statement.Z(1, checkinId);
        return f_2.e(this.__db, false, new CancellationSignal(), new Callable<List<ReflectTakeAwayEntity>>() {
            @Override
            public List<ReflectTakeAwayEntity> call() {
                Cursor cursorQuery = b_2.b(__db, statement, false);
                try {
                    // Column positions are looked up by name once, before the loop, rather than
                    // for every row.
                    int columnIndex = a_2.b(cursorQuery, "action");
                    int columnIndex2 = a_2.b(cursorQuery, "check_in_id");
                    int columnIndex3 = a_2.b(cursorQuery, "text");
                    int columnIndex4 = a_2.b(cursorQuery, "is_bookmarked");
                    int columnIndex5 = a_2.b(cursorQuery, "prompts_hash");
                    int columnIndex6 = a_2.b(cursorQuery, "created_at");
                    // Presized to the row count; a check-in with no rows yields an empty list,
                    // never null.
                    ArrayList<ReflectTakeAwayEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        CheckInAction action = getConverters().parseAction(cursorQuery.getString(columnIndex));
                        long checkInId = cursorQuery.getLong(columnIndex2);
                        String text = cursorQuery.getString(columnIndex3);
                        // The adapters store is_bookmarked as 1 or 0; any non-zero value reads
                        // back as true.
                        boolean isBookmarked = cursorQuery.getInt(columnIndex4) != 0;
                        int promptsHash = cursorQuery.getInt(columnIndex5);
                        // created_at holds what toEpochSeconds wrote, turned back into a date-time
                        // by epochToDateTime.
                        OffsetDateTime createdAt = getConverters().epochToDateTime(cursorQuery.getLong(columnIndex6));
                        arrayList.add(new ReflectTakeAwayEntity(action, checkInId, text, isBookmarked, promptsHash, createdAt));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    statement.t();
                }
            }
        }, continuation);
    }

    @Override
    public i0_2 observeByReminderId(long checkinId) {
        r_2 statement = r_2.l(1, "SELECT * FROM reflect_take_away WHERE check_in_id = ?");
        statement.Z(1, checkinId);
        // The array names the table this query reads from.
        return f_2.b(this.__db, false, new String[]{"reflect_take_away"}, new ReflectTakeAwayListQuery(this, statement));
    }
}
