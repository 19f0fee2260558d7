/*
 * Callable whose work is chosen by kind, with source and query holding different types for each
 * kind. Kind 0 wraps an app-metadata loader for a ConfigStore in a zzx named
 * "internal.appMetadata". Kind 1 runs a check-in query inside a transaction and joins each row
 * with its moods, tags, messages, take-aways, health data and weather. Any other kind maps quote
 * rows to YourQuotesEntity objects. For kinds 1 and 2 the bound query is released when the task is
 * finalized.
 */
package app.events;

import android.database.Cursor;

import com.google.android.gms.internal.measurement.zzx;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import app.data.dao.CheckInDaoImpl;
import app.data.dao.GenericInsertDao;
import app.data.dao.YourQuotesDaoImpl;
import collections.LongKeySparseArray;
import collections.StringKeyArrayMap;
import random.BoundQuery;
import random.LocalDatabase;
import dbutil.QueryRunner;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

public final class CursorQueryTask implements Callable {

    public final int kind;
    public Object source;
    public Object query;

    /**
     * Kind 0 task: before call(), the caller must set source to the app id String and query to the
     * ConfigStore, because that branch casts them to those types.
     */
    public CursorQueryTask() {
        this.kind = 0;
    }

    public CursorQueryTask(GenericInsertDao dao, BoundQuery sqlQuery, int kind) {
        this.kind = kind;
        this.source = dao;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                AppMetadataLoader loader = new AppMetadataLoader();
                loader.store = (ConfigStore) this.query;
                loader.appId = (String) this.source;
                return new zzx("internal.appMetadata", loader);
            case 1: {
                CheckInDaoImpl dao = (CheckInDaoImpl) this.source;
                LocalDatabase database = dao.database;
                database.beginTransaction();
                ArrayList result;
                try {
                    // The main rows and all the related-row loads below run inside the same
                    // transaction begun above.
                    Cursor cursor = QueryRunner.query(database, (BoundQuery) this.query, true);
                    try {
                        StringKeyArrayMap<String, Mood> primaryMoods = new StringKeyArrayMap<>();
                        StringKeyArrayMap<String, Mood> secondaryMoods = new StringKeyArrayMap<>();
                        LongKeySparseArray<ArrayList<CustomTagEntity>> customTags = new LongKeySparseArray<>();
                        LongKeySparseArray<ArrayList<OpenAIMessageEntity>> openAiMessages = new LongKeySparseArray<>();
                        LongKeySparseArray<ArrayList<ReflectTakeAwayEntity>> reflectTakeAways = new LongKeySparseArray<>();
                        LongKeySparseArray<CheckInHealthData> healthData = new LongKeySparseArray<>();
                        LongKeySparseArray<WeatherInfo> weatherInfo = new LongKeySparseArray<>();
                        // First pass: collect the keys of all related rows
                        while (cursor.moveToNext()) {
                            // Column 1 is the primary mood id. The null value is a placeholder
                            // that dao.loadPrimaryMoods fills in later, and repeated ids collapse
                            // into one key.
                            primaryMoods.put(cursor.getString(1), null);
                            String secondaryMoodId = cursor.isNull(2) ? null : cursor.getString(2);
                            if (secondaryMoodId != null) {
                                secondaryMoods.put(secondaryMoodId, null);
                            }
                            // Column 0 is the check-in id. Each id gets one empty list, created
                            // only the first time it is seen, so a repeated id keeps the same list
                            // for the loaders to append to.
                            long tagKey = cursor.getLong(0);
                            if (!customTags.containsKey(tagKey)) {
                                customTags.put(new ArrayList<>(), tagKey);
                            }
                            long messageKey = cursor.getLong(0);
                            if (!openAiMessages.containsKey(messageKey)) {
                                openAiMessages.put(new ArrayList<>(), messageKey);
                            }
                            long takeAwayKey = cursor.getLong(0);
                            if (!reflectTakeAways.containsKey(takeAwayKey)) {
                                reflectTakeAways.put(new ArrayList<>(), takeAwayKey);
                            }
                            // Health data and weather hold one value per check-in, so a null
                            // placeholder is stored under the id instead of a list.
                            healthData.put(null, cursor.getLong(0));
                            weatherInfo.put(null, cursor.getLong(0));
                        }
                        // Rewinds to before the first row so the second loop visits every row
                        // again from the start.
                        cursor.moveToPosition(-1);
                        // The batch loaders fill the placeholder maps and lists from the keys
                        // gathered above; they must run before the second pass reads from them.
                        dao.loadPrimaryMoods(primaryMoods);
                        dao.loadSecondaryMoods(secondaryMoods);
                        dao.loadCustomTags(customTags);
                        dao.loadOpenAiMessages(openAiMessages);
                        dao.loadReflectTakeAways(reflectTakeAways);
                        dao.loadHealthData(healthData);
                        dao.loadWeatherInfo(weatherInfo);
                        result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long checkInId = cursor.getLong(0);
                            String moodId = cursor.getString(1);
                            String secondaryMoodId = cursor.isNull(2) ? null : cursor.getString(2);
                            String column3 = cursor.getString(3);
                            long createdAtEpoch = cursor.getLong(4);
                            dao.getConverters().getClass();
                            CheckIn checkIn = new CheckIn(checkInId, moodId, secondaryMoodId, column3, Converters.epochToDateTime(createdAtEpoch), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), null);
                            // Reads whatever loadPrimaryMoods stored for this id, which is null if
                            // it stored nothing.
                            Mood mood = primaryMoods.get(cursor.getString(1));
                            String secondaryKey = cursor.isNull(2) ? null : cursor.getString(2);
                            // The secondary mood is looked up only when column 2 is non-null. The
                            // other relations are fetched by the check-in id in column 0, so two
                            // rows with id 7 share the same tag list.
                            result.add(new CheckInAndDetails(checkIn, mood, secondaryKey != null ? secondaryMoods.get(secondaryKey) : null, customTags.get(cursor.getLong(0)), openAiMessages.get(cursor.getLong(0)), reflectTakeAways.get(cursor.getLong(0)), healthData.get(cursor.getLong(0)), weatherInfo.get(cursor.getLong(0))));
                        }
                        // The transaction is marked successful only after both passes finish, so
                        // an exception anywhere above makes endTransaction end it without success.
                        database.setTransactionSuccessful();
                    } finally {
                        // This finally is nested inside the one that calls endTransaction, so the
                        // cursor is closed before the transaction ends.
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            // Kind 2 or any other kind: a plain read with no transaction, mapping columns 0 to 3
            // into YourQuotesEntity, with column 3 converted from epoch to a date-time.
            default: {
                YourQuotesDaoImpl dao = (YourQuotesDaoImpl) this.source;
                Cursor cursor = QueryRunner.query(dao.database, (BoundQuery) this.query, false);
                try {
                    int count = cursor.getCount();
                    ArrayList quotes = new ArrayList(count);
                    while (cursor.moveToNext()) {
                        quotes.add(new YourQuotesEntity(cursor.getInt(0), cursor.getString(1), cursor.getString(2), Converters.epochToDateTime(cursor.getLong(3))));
                    }
                    return quotes;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // Releases the query once this task is collected
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                ((BoundQuery) this.query).release();
                break;
            case 2:
                ((BoundQuery) this.query).release();
                break;
            default:
                // Kind 0 holds no BoundQuery, so it only defers to the superclass; kinds 1 and 2
                // release the query and do not call super.finalize().
                super.finalize();
                break;
        }
    }
}
