package app.data.dao;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import app.data.converter.Converters;
import app.remote2.CheckInAction;

/**
 * Maps every row to a ReflectTakeAwayEntity. An empty result gives an empty list, never null.
 */
public final class ReflectTakeAwayListQuery implements Callable {
    public final F5.r_2 statement;
    public final ReflectTakeAwayDaoImpl dao;

    public ReflectTakeAwayListQuery(ReflectTakeAwayDaoImpl reflectTakeAwayDaoImpl, F5.r_2 statement) {
        this.dao = reflectTakeAwayDaoImpl;
        this.statement = statement;
    }

    /**
     * The statement is handled only when the instance is finalized. call() never touches it, so
     * call() can run more than once on the same statement.
     */
    @Override
    public final void finalize() {
        this.statement.t();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = H5.b_2.b(this.dao.__db, this.statement, false);
        try {
            int columnIndex = H5.a_2.b(query, "action");
            int columnIndex2 = H5.a_2.b(query, "check_in_id");
            int columnIndex3 = H5.a_2.b(query, "text");
            int columnIndex4 = H5.a_2.b(query, "is_bookmarked");
            int columnIndex5 = H5.a_2.b(query, "prompts_hash");
            int columnIndex6 = H5.a_2.b(query, "created_at");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                Converters converters = this.dao.getConverters();
                converters.getClass();
                CheckInAction parseAction = Converters.parseAction(string);
                long j = query.getLong(columnIndex2);
                String string2 = query.getString(columnIndex3);
                // Any non-zero is_bookmarked value reads as true.
                boolean z = query.getInt(columnIndex4) != 0;
                int i = query.getInt(columnIndex5);
                long j2 = query.getLong(columnIndex6);
                Converters converters2 = this.dao.getConverters();
                converters2.getClass();
                OffsetDateTime createdAt = Converters.epochToDateTime(j2);
                arrayList.add(new ReflectTakeAwayEntity(parseAction, j, string2, z, i, createdAt));
            }
            return arrayList;
        } finally {
            // Only the cursor is closed per call; the statement is left for finalize.
            query.close();
        }
    }
}
