/*
 * Implements the survey DAO on Room. Writes and one-shot reads run as callables through
 * CoroutinesRoom.execute, and observeSurveys returns a Flow that runs its query again when either
 * survey table changes. Surveys are read in two steps: the survey rows first, then
 * loadScoresForSurveys, which fills a map from survey id to score list that the read callables
 * have already filled with keys. getConverters lazily fetches the database's Converters and caches
 * it for the adapters and callables that share this instance.
 */
package app.data.dao;

import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.MoodFrequency;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public final class WellbeingSurveyDaoImpl implements WellbeingSurveyDao {
    /**
     * Null until getConverters first runs, so code should read it through that method.
     */
    public Converters converters;
    public final Database_Impl database;
    public final WellbeingSurveyInsertAdapter surveyInsertAdapter;
    public final WellbeingSurveyUpdateAdapter surveyUpdateAdapter;
    /**
     * The reusable delete-all statement. Each use must pair acquire with release, as deleteAll
     * does.
     */
    public final SharedSQLiteStatement sharedStatement;

    public WellbeingSurveyDaoImpl(Database_Impl database) {
        this.database = database;
        this.surveyInsertAdapter = new WellbeingSurveyInsertAdapter(this, database);
        new WellbeingSurveyInsertIgnoreAdapter(this, database);
        new WellbeingSurveyDeleteAdapter(database);
        this.surveyUpdateAdapter = new WellbeingSurveyUpdateAdapter(this, database);
        this.sharedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wellbeing_survey";
            }
        };
    }

    @Override
    public final Object insert(Object o, Continuation continuation) {
        WellbeingSurveyEntity entity = (WellbeingSurveyEntity) o;
        // true marks this as a write, so CoroutinesRoom runs the callable on Room's transaction
        // executor.
        MultiTaskCallable2 callable = new MultiTaskCallable2(this, entity, 2);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object loadSurveys(Continuation continuation) {
        // The query is acquired with zero bind arguments, and WellbeingSurveyAndDetailsCallable
        // releases it after its single run. Sorting by created_at ascending puts the oldest survey
        // first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `wellbeing_survey`.`id` AS `id`, `wellbeing_survey`.`uuid` AS `uuid`, `wellbeing_survey`.`created_at` AS `created_at`, `wellbeing_survey`.`last_sync_date` AS `last_sync_date`, `wellbeing_survey`.`is_deleted` AS `is_deleted` FROM wellbeing_survey ORDER BY created_at ASC", 0);
        // The signal lets a cancelled coroutine stop the query while it is still running.
        CancellationSignal signal = new CancellationSignal();
        WellbeingSurveyAndDetailsCallable callable = new WellbeingSurveyAndDetailsCallable(this, query);
        // false marks this as a read, so no transaction executor is needed.
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final Object insertIgnore(Object o, Continuation continuation) {
        WellbeingSurveyEntity entity = (WellbeingSurveyEntity) o;
        DaoTask task = new DaoTask(this, entity, 2);
        // This runs as a write, like insert, but goes through DaoTask with the same kind value 2.
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                WellbeingSurveyDaoImpl dao = WellbeingSurveyDaoImpl.this;
                SharedSQLiteStatement shared = dao.sharedStatement;
                RoomDatabase db = dao.database;
                // The statement is acquired outside the transaction and released in the outer
                // finally. This returns it to the shared slot even if the delete or the commit
                // throws.
                SupportSQLiteStatement statement = shared.acquire();
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        // With no WHERE clause, every wellbeing_survey row is removed.
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    shared.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteByIds(List list, Continuation continuation) {
        WellbeingSurveyDeleter deleter = new WellbeingSurveyDeleter(this, list);
        // The id list is handed unchanged to WellbeingSurveyDeleter, which runs as a write.
        return CoroutinesRoom.execute(this.database, true, deleter, continuation);
    }

    /**
     * synchronized so that threads racing on first use all end up with the same cached instance.
     */
    public final synchronized Converters getConverters() {
        if (this.converters == null) {
            this.converters = this.database.getTypeConverter(Converters.class);
        }
        return this.converters;
    }

    public final void loadScoresForSurveys(LongSparseArray<ArrayList<WellbeingSurveyScoreEntity>> scoresBySurvey) {
        // An empty map needs no query, and returning early also avoids building an IN clause with
        // no placeholders.
        if (scoresBySurvey.isEmpty()) {
            return;
        }
        // More than 999 keys are fetched in batches.
        if (scoresBySurvey.size() > 999) {
            // RelationUtil splits the map into chunks that fit the limit and passes each chunk to
            // the handler, which is built around this DAO.
            RelationUtil.recursiveFetchLongSparseArray(scoresBySurvey, true, new OwnerResultHandler(this));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`wellbeing_survey_id`,`mood_name`,`score` FROM `wellbeing_survey_score` WHERE `wellbeing_survey_id` IN (");
        int count = scoresBySurvey.size();
        // One placeholder is added per key; for example, three keys give IN (?,?,?). Bind indexes
        // are 1-based, so argIndex starts at 1.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        int argIndex = 1;
        for (int i = 0; i < scoresBySurvey.size(); i++) {
            query.bindLong(argIndex, scoresBySurvey.keyAt(i));
            argIndex++;
        }
        // Score rows may arrive in any order, and each one is routed to its list by survey id.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int surveyIdIndex = CursorUtil.getColumnIndex(cursor, "wellbeing_survey_id");
            // Without the survey id column, no row can be matched, so the lists keep whatever they
            // already hold.
            if (surveyIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // A survey id that is not a key in the map returns null, and that row is skipped.
                ArrayList<WellbeingSurveyScoreEntity> scores = scoresBySurvey.get(cursor.getLong(surveyIdIndex));
                if (scores != null) {
                    // Columns are read by position in the order of the SELECT above: id, survey
                    // id, mood name, score.
                    long id = cursor.getLong(0);
                    long surveyId = cursor.getLong(1);
                    String moodName = cursor.getString(2);
                    int score = cursor.getInt(3);
                    getConverters();
                    // This is a linear search for the MoodFrequency whose value equals the stored
                    // score. If nothing matches, the iterator runs out and found is set to null.
                    Iterator iterator = MoodFrequency.getEntries().iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (((MoodFrequency) found).getValue() != score);
                    MoodFrequency frequency = (MoodFrequency) found;
                    // Falls back to NOT_AT_ALL when no frequency matches the stored score.
                    MoodFrequency value = frequency == null ? MoodFrequency.NOT_AT_ALL : frequency;
                    scores.add(new WellbeingSurveyScoreEntity(id, surveyId, moodName, value));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Flow observeSurveys() {
        // This is the same query as loadSurveys, but here the callable keeps it and reruns it for
        // each emission.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `wellbeing_survey`.`id` AS `id`, `wellbeing_survey`.`uuid` AS `uuid`, `wellbeing_survey`.`created_at` AS `created_at`, `wellbeing_survey`.`last_sync_date` AS `last_sync_date`, `wellbeing_survey`.`is_deleted` AS `is_deleted` FROM wellbeing_survey ORDER BY created_at ASC", 0);
        // Both tables are watched, so a change to the score rows alone also makes the flow emit a
        // new list.
        String[] tables = {"wellbeing_survey_score", "wellbeing_survey"};
        WellbeingSurveyAndDetailsQuery callable = new WellbeingSurveyAndDetailsQuery(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

  @Override
  public final Object insertAll(final java.util.Collection<? extends WellbeingSurveyEntity> items,
      final Continuation<? super long[]> $completion) {
    // All items are inserted inside one explicit transaction, so if any insert throws, none are
    // kept. The returned array holds the row ids in the collection's iteration order, and an empty
    // collection gives an empty array.
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        database.beginTransaction();
        try {
          final long[] _result = surveyInsertAdapter.insertAndReturnIdsArray(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
