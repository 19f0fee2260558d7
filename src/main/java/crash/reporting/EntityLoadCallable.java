/*
 * Runs one of three lookups chosen by an integer kind fixed at construction, and returns the
 * result from call. Kind 0 initialises a crash core from a settings store. Kind 1 reads check-in
 * rows inside a transaction, gathers the keys of their related rows, loads those relations in bulk
 * through the DAO and builds one combined record from the first row. Any other kind reads a single
 * quote row. The source and argument fields are cast to whatever the chosen kind expects, so a
 * mismatched pair fails with a ClassCastException when call runs.
 */
package crash.reporting;

import android.database.Cursor;

import collection.LongKeySparseArray;
import collection.StringKeyArrayMap;

import app.data.dao.CheckInDaoImpl;
import app.data.dao.YourQuotesDaoImpl;

import dbutil.CursorUtil;
import dbutil.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

import persistence.RoomSQLiteQuery;

import settings.SettingsStore;

public final class EntityLoadCallable implements Callable {
    /**
     * Chooses the branch in both call and finalize; 0 and 1 have their own cases, and every other
     * value takes the quote branch.
     */
    public final int kind;
    /**
     * The object worked on (a crash core or a DAO); argument is its input (a settings store or a
     * prepared query), matching kind.
     */
    public final Object source;
    public final Object argument;

    public EntityLoadCallable(int dispatcher, Object source, Object argument) {
        this.kind = dispatcher;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return CrashCore.initializeFrom((CrashCore) this.source, (SettingsStore) this.argument);
            case 1:
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
                CheckInDaoImpl dao = (CheckInDaoImpl) this.source;
                Database_Impl db = dao.db;
                // The main query and every relation load run in one transaction, so the relations
                // are read against the same database state as the check-in rows.
                db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(db, query, true);
                    try {
                        // Each column index is resolved once before the loop, and a missing column
                        // throws here before any row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int moodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moodId");
                        int secondMoodIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondMoodId");
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                        int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                        int photoUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoUri");
                        int audioRecordUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "audioRecordUri");
                        int dailyDataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dailyDataId");
                        int lastSurveySyncAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSurveySyncAt");
                        // Each map is first filled with keys paired with null or an empty list.
                        // The DAO loaders below receive the whole map, and the result is built
                        // from whatever values the maps hold afterwards.
                        StringKeyArrayMap<String, Mood> primaryMoodsById = new StringKeyArrayMap<>();
                        StringKeyArrayMap<String, Mood> secondaryMoodsById = new StringKeyArrayMap<>();
                        LongKeySparseArray<ArrayList<CustomTagEntity>> customTagsById = new LongKeySparseArray<>();
                        LongKeySparseArray<ArrayList<OpenAIMessageEntity>> openAiMessagesById = new LongKeySparseArray<>();
                        LongKeySparseArray<ArrayList<ReflectTakeAwayEntity>> reflectTakeAwaysById = new LongKeySparseArray<>();
                        LongKeySparseArray<CheckInHealthData> healthDataById = new LongKeySparseArray<>();
                        LongKeySparseArray<WeatherInfo> weatherById = new LongKeySparseArray<>();
                        // Collect the keys of all related rows first, then load the relations in bulk.
                        while (cursor.moveToNext()) {
                            String secondMoodId = null;
                            primaryMoodsById.put(cursor.getString(moodIdIndex), null);
                            if (!cursor.isNull(secondMoodIdIndex)) {
                                secondMoodId = cursor.getString(secondMoodIdIndex);
                            }
                            if (secondMoodId != null) {
                                secondaryMoodsById.put(secondMoodId, null);
                            }
                            // The containsKey check keeps one list per check-in id, so a repeated
                            // id does not replace a list already created; put takes the list first
                            // and the id second.
                            long checkInId = cursor.getLong(idIndex);
                            if (!customTagsById.containsKey(checkInId)) {
                                customTagsById.put(new ArrayList<>(), checkInId);
                            }
                            checkInId = cursor.getLong(idIndex);
                            if (!openAiMessagesById.containsKey(checkInId)) {
                                openAiMessagesById.put(new ArrayList<>(), checkInId);
                            }
                            checkInId = cursor.getLong(idIndex);
                            if (!reflectTakeAwaysById.containsKey(checkInId)) {
                                reflectTakeAwaysById.put(new ArrayList<>(), checkInId);
                            }
                            // Health data and weather hold one value per id, so putting null again
                            // for a repeated id changes nothing.
                            healthDataById.put(null, cursor.getLong(idIndex));
                            weatherById.put(null, cursor.getLong(idIndex));
                        }
                        // Rewinds the cursor before the bulk loads; the row used for the result is
                        // then reached again with moveToFirst.
                        cursor.moveToPosition(-1);
                        dao.loadMoods(primaryMoodsById);
                        dao.loadSecondMoods(secondaryMoodsById);
                        dao.loadCustomTags(customTagsById);
                        dao.loadOpenAIMessages(openAiMessagesById);
                        dao.loadReflectTakeAways(reflectTakeAwaysById);
                        dao.loadHealthData(healthDataById);
                        dao.loadWeatherInfo(weatherById);
                        CheckInAndDetails checkInAndDetails = null;
                        // Only the first row becomes the result, and null is returned when the
                        // query yields no rows. For three matching check-ins, relations are loaded
                        // for all three but only the first is returned.
                        if (cursor.moveToFirst()) {
                            CheckIn checkIn = new CheckIn(
                                    cursor.getLong(idIndex),
                                    cursor.getString(moodIdIndex),
                                    cursor.isNull(secondMoodIdIndex) ? null : cursor.getString(secondMoodIdIndex),
                                    cursor.getString(uuidIndex),
                                    dao.getConverters().epochToDateTime(cursor.getLong(createdAtIndex)),
                                    cursor.getString(commentIndex),
                                    cursor.getString(photoUriIndex),
                                    cursor.getString(audioRecordUriIndex),
                                    cursor.getString(dailyDataIdIndex),
                                    cursor.isNull(lastSurveySyncAtIndex) ? null : dao.getConverters().epochToDateTime(cursor.getLong(lastSurveySyncAtIndex)));
                            // Relations are looked up by the same keys collected in the first
                            // pass; the second mood stays null when its column is null instead of
                            // being looked up.
                            checkInAndDetails = new CheckInAndDetails(
                                    checkIn,
                                    primaryMoodsById.get(cursor.getString(moodIdIndex)),
                                    cursor.isNull(secondMoodIdIndex) ? null : secondaryMoodsById.get(cursor.getString(secondMoodIdIndex)),
                                    customTagsById.get(cursor.getLong(idIndex)),
                                    openAiMessagesById.get(cursor.getLong(idIndex)),
                                    reflectTakeAwaysById.get(cursor.getLong(idIndex)),
                                    healthDataById.get(cursor.getLong(idIndex)),
                                    weatherById.get(cursor.getLong(idIndex)));
                        }
                        CheckInAndDetails checkInAndDetails2 = checkInAndDetails;
                        // Reached only when reading and building succeeded. If an exception is
                        // thrown, this call is skipped and endTransaction runs on a transaction
                        // that was never marked successful.
                        db.setTransactionSuccessful();
                        return checkInAndDetails2;
                    } finally {
                        // The cursor is closed and the query released whether or not building the
                        // record threw, and both happen before the transaction ends.
                        cursor.close();
                        query.release();
                    }
                } finally {
                    db.endTransaction();
                }
            // Runs without a transaction and, unlike kind 1, does not release its query here; only
            // kind 2 releases it, in finalize.
            default:
                YourQuotesDaoImpl dao2 = (YourQuotesDaoImpl) this.source;
                Cursor cursor2 = DBUtil.query(dao2.db, (RoomSQLiteQuery) this.argument, false);
                try {
                    int idQuoteIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "id_quote");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "text");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "author");
                    int createdAtIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "created_at");
                    // Only the first row is read, and a query with no rows returns null;
                    // created_at is passed through the DAO's date converter.
                    YourQuotesEntity quote = null;
                    if (cursor2.moveToFirst()) {
                        quote = new YourQuotesEntity(
                                cursor2.getInt(idQuoteIndex),
                                cursor2.getString(textIndex),
                                cursor2.getString(authorIndex),
                                dao2.getDateConverter().epochToDateTime(cursor2.getLong(createdAtIndex2)));
                    }
                    return quote;
                } finally {
                    cursor2.close();
                }
        }
    }

    // The quote lookup keeps its query open; it is released once this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // Kind 2 releases its query and does not call super.finalize; every other kind only calls
        // super.finalize.
        switch (this.kind) {
            case 2:
                ((RoomSQLiteQuery) this.argument).release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
