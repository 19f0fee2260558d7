/*
 * Implements the wellbeing survey score DAO on Room. insertAll writes a batch through the insert
 * adapter in one transaction and returns the new row ids. insertIgnore hands a single entity to
 * AdapterUpdateCallable together with the update adapter, and insert always throws. The adapters
 * and the lazily fetched Converters instance are all built around the Database_Impl passed to the
 * constructor.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public final class WellbeingSurveyScoreDaoImpl implements WellbeingSurveyScoreDao {
    /**
     * Null until getConverters first runs; after that the same instance is returned.
     */
    public Converters converters;
    public final Database_Impl __db;
    /**
     * Used by insertAll; returns one row id per entity.
     */
    public final WellbeingSurveyScoreInserter __insertAdapterOfWellbeingSurveyScoreEntity;
    public final WellbeingSurveyScoreUpdater __updateAdapterOfWellbeingSurveyScoreEntity;

    public WellbeingSurveyScoreDaoImpl(Database_Impl roomDatabase) {
        this.__db = roomDatabase;
        new WellbeingSurveyScoreIgnoreInserter(this, roomDatabase);
        this.__insertAdapterOfWellbeingSurveyScoreEntity = new WellbeingSurveyScoreInserter(this, roomDatabase);
        new WellbeingSurveyScoreDeletionAdapter(roomDatabase);
        this.__updateAdapterOfWellbeingSurveyScoreEntity = new WellbeingSurveyScoreUpdater(this, roomDatabase);
    }

    // Lazily fetches the database's type converters.
    public static Converters getConverters(WellbeingSurveyScoreDaoImpl dao) {
        Converters result;
        // Locks on the DAO itself, the same monitor that any synchronized instance method of it
        // would use, so the converter is fetched at most once.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.getTypeConverter(Converters.class);
            }
            result = dao.converters;
        }
        return result;
    }

    // Not supported for this entity.
    @Override
    public final Object insert(Object obj, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object insertIgnore(Object obj, Continuation continuation) {
        WellbeingSurveyScoreEntity wellbeingsurveyscoreentity = (WellbeingSurveyScoreEntity) obj;
        AdapterUpdateCallable callable = new AdapterUpdateCallable(__db, __updateAdapterOfWellbeingSurveyScoreEntity, wellbeingsurveyscoreentity);
        // The true flag marks this as a write that runs in a transaction.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object insertAll(Collection<? extends WellbeingSurveyScoreEntity> collection, Continuation<? super long[]> continuation) {
        // The collection is copied into an ArrayList, so any Collection type is accepted before
        // any work is handed to CoroutinesRoom.execute.
        AbstractList scores = new ArrayList(collection);
        Callable callable = new Callable<long[]>() {
            @Override
            public final long[] call() {
                WellbeingSurveyScoreDaoImpl dao = WellbeingSurveyScoreDaoImpl.this;
                RoomDatabase db = dao.__db;
                // All rows share one transaction: a throw from the adapter skips
                // setTransactionSuccessful, and endTransaction rolls the whole batch back.
                db.beginTransaction();
                long[] ids;
                try {
                    // Reads the copy made above, so later changes to the caller's collection
                    // cannot alter this batch; the ids follow the list order.
                    ids = dao.__insertAdapterOfWellbeingSurveyScoreEntity.insertAndReturnIdsArray(scores);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return ids;
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }
}
