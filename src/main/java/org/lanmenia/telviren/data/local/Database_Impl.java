/*
 * Implements the app's Room database at schema version 41. It declares twenty-two tables with
 * their keys, indices and foreign keys, checks an existing file against that same layout, empties
 * every table on request, and hands out one lazily built DAO per accessor. Room calls
 * createOpenHelper, and the delegate inside it creates the tables on a fresh file, drops them on a
 * destructive migration, and on every open turns on foreign keys, starts invalidation tracking and
 * runs registered callbacks. The table list appears in create, drop, validate, clear and tracker
 * code, and these should stay in step with one another and with the identity hash. DAOs receive
 * this instance and run their work through it.
 */
package org.lanmenia.telviren.data.local;

import sqlutil.SqlBatch;

import schemautil.TableColumnHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import textutil.MessageBuilder;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.Context;

import app.data.converter.Converters;

import app.data.dao.AiInsightDao;
import app.data.dao.AiInsightDao_Impl;
import app.data.dao.CheckInDao;
import app.data.dao.CheckInDaoImpl;
import app.data.dao.CheckInHealthDaoImpl;
import app.data.dao.CheckInHealthDataDao;
import app.data.dao.CustomBookmarkToolDao;
import app.data.dao.CustomBookmarkToolDaoImpl;
import app.data.dao.CustomTagDao;
import app.data.dao.CustomTagDaoImpl;
import app.data.dao.EmptyDao;
import app.data.dao.Marker;
import app.data.dao.MoodCompletedDao;
import app.data.dao.MoodCompletedDaoImpl;
import app.data.dao.MoodDao;
import app.data.dao.MoodDaoImpl;
import app.data.dao.MoodStrategyDao;
import app.data.dao.OpenAIMessageDao;
import app.data.dao.OpenAIMessageDao_Impl;
import app.data.dao.PopupDao;
import app.data.dao.PopupDao_Impl;
import app.data.dao.RecentSearchStrategyDao;
import app.data.dao.ReflectTakeAwayDao;
import app.data.dao.ReflectTakeAwayDaoImpl;
import app.data.dao.ReminderDao;
import app.data.dao.ReminderDaoImpl;
import app.data.dao.StrategyCategoryInsertionAdapter;
import app.data.dao.StrategyDao;
import app.data.dao.StrategyDaoImpl;
import app.data.dao.UserJourneyStepDao;
import app.data.dao.UserJourneyStepDaoImpl;
import app.data.dao.WeatherInfoDao;
import app.data.dao.WeatherInfoDaoImpl;
import app.data.dao.WellbeingSurveyDao;
import app.data.dao.WellbeingSurveyDaoImpl;
import app.data.dao.WellbeingSurveyScoreDao;
import app.data.dao.WellbeingSurveyScoreDaoImpl;
import app.data.dao.YourQuotesDao;
import app.data.dao.YourQuotesDaoImpl;

import migration.Migration38To39;
import migration.Migration39To40;
import migration.Migration40To41;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends Database, whose inherited members (the open connection mDatabase, the callback list
 * mCallbacks, the transaction and thread-check methods) are read and written here; the only state
 * of its own is the eighteen cached DAO references below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Database_Impl extends Database {
    // Each DAO field stays null until its accessor first runs, then holds the single instance
    // built for this database and is never cleared; volatile lets an accessor's unlocked read see
    // an instance that another thread finished building under the lock.
    public volatile CheckInDaoImpl checkInDao;

    public volatile StrategyDaoImpl strategyDao;

    // Unlike the other caches this field is typed EmptyDao while its accessor returns Marker, and
    // the object it holds is built without a reference to this database.
    public volatile EmptyDao markerDao;

    public volatile UserJourneyStepDaoImpl userJourneyStepDao;

    public volatile PopupDao_Impl popupDao;

    public volatile MoodCompletedDaoImpl moodCompletedDao;

    public volatile ReminderDaoImpl reminderDao;

    public volatile CustomTagDaoImpl customTagDao;

    public volatile WeatherInfoDaoImpl weatherInfoDao;

    public volatile YourQuotesDaoImpl yourQuotesDao;

    public volatile CustomBookmarkToolDaoImpl customBookmarkToolDao;

    public volatile CheckInHealthDaoImpl checkInHealthDataDao;

    public volatile WellbeingSurveyDaoImpl wellbeingSurveyDao;

    public volatile WellbeingSurveyScoreDaoImpl wellbeingSurveyScoreDao;

    public volatile AiInsightDao_Impl aiInsightDao;

    public volatile OpenAIMessageDao_Impl openAIMessageDao;

    public volatile ReflectTakeAwayDaoImpl reflectTakeAwayDao;

    public volatile MoodDaoImpl moodDao;

    // Builds the SQLite open helper used for every connection: a RoomOpenHelper wrapping the
    // schema delegate below, handed to the factory from the builder's configuration. No file is
    // opened here; creation, migration and validation run later, when a connection is first
    // requested.
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 41 is the version this schema describes; a file at a lower version is brought up to it
        // by migrations, such as the auto-migrations from getAutoMigrations, before
        // onValidateSchema runs, and the two hash strings closing this constructor call are the
        // identity hash and the legacy hash.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(41) {
          // Runs when the file has no schema yet, and again after dropAllTables. Every statement
          // uses IF NOT EXISTS, so existing tables and their rows are left as they are. The layout
          // written here must match, column for column, what onValidateSchema expects, or the next
          // validation fails.
          @Override
          public void createAllTables(SupportSQLiteDatabase db) {
            // First batch: moods and strategy use text primary keys, so callers supply the id,
            // while checkIns uses INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids that
            // are not reused after a delete. Several child tables created below point at
            // checkIns.id.
            SqlBatch.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `moods` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `energy` REAL NOT NULL, `pleasantness` REAL NOT NULL, `tile` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE IF NOT EXISTS `checkIns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moodId` TEXT NOT NULL, `secondMoodId` TEXT, `uuid` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `comment` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `audioRecordUri` TEXT NOT NULL, `dailyDataId` TEXT NOT NULL, `lastSurveySyncAt` INTEGER)",
                    "CREATE TABLE IF NOT EXISTS `strategy` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `supply_notes` TEXT NOT NULL, `base_path` TEXT NOT NULL, `categories` TEXT NOT NULL, `chapters` TEXT NOT NULL, `colors` TEXT NOT NULL, `description` TEXT NOT NULL, `short_description` TEXT NOT NULL, `seconds` INTEGER NOT NULL, `step_list` TEXT NOT NULL, `steps` TEXT NOT NULL, `last_used` INTEGER, `saved` INTEGER NOT NULL, `guide_id` TEXT NOT NULL, `guide_name` TEXT NOT NULL, `guide_base_path` TEXT NOT NULL, `bio` TEXT NOT NULL, PRIMARY KEY(`id`))",
                    "CREATE TABLE IF NOT EXISTS `strategy_category` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`title`))");
            // Second batch: small tables keyed by mood name, strategy id, journey step number and
            // popup id; a second row with an existing key hits the primary key constraint, and how
            // that is resolved depends on the conflict strategy of the DAO doing the write.
            SqlBatch.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `mood_strategy` (`mood_name` TEXT NOT NULL, `strategies` TEXT NOT NULL, PRIMARY KEY(`mood_name`))",
                    "CREATE TABLE IF NOT EXISTS `recent_search_strategy` (`id_strategy` TEXT NOT NULL, `last_search_time` INTEGER NOT NULL, PRIMARY KEY(`id_strategy`))",
                    "CREATE TABLE IF NOT EXISTS `UserJourneyStep` (`step` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `watchedAt` INTEGER, `displayModal` INTEGER NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`step`))",
                    "CREATE TABLE IF NOT EXISTS `Popup` (`id` TEXT NOT NULL, `lastSeenAt` INTEGER NOT NULL, `views` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Third batch: reminder and custom_tag get auto-incremented integer keys; in
            // DailyData, sleepTime and exerciseTime are the only columns without NOT NULL, so rows
            // may hold NULL in either.
            SqlBatch.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `mood_completed` (`moodId` TEXT NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`moodId`))",
                    "CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `DailyData` (`id` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `sleepTime` INTEGER, `exerciseTime` INTEGER, PRIMARY KEY(`id`))",
                    "CREATE TABLE IF NOT EXISTS `custom_tag` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
            // The unique index rejects a second custom_tag row with the same name and type pair,
            // while the same name under a different type is accepted. weatherInfo and
            // checkInTagMap cascade both updates and deletes from checkIns, so changing or
            // removing a check-in's id carries over to its weather rows and tag links. The last
            // statement indexes tagIdMap because the composite key leads with checkInIdMap and
            // cannot serve lookups by tag alone.
            SqlBatch.execAll(db,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_tag_name_type` ON `custom_tag` (`name`, `type`)",
                    "CREATE TABLE IF NOT EXISTS `weatherInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkInId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `weatherType` TEXT, `weatherId` INTEGER, `temp` REAL, `humidity` INTEGER, `visibility` INTEGER, `windSpeed` REAL, `windGust` REAL, `clouds` INTEGER, FOREIGN KEY(`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    "CREATE TABLE IF NOT EXISTS `checkInTagMap` (`checkInIdMap` INTEGER NOT NULL, `tagIdMap` INTEGER NOT NULL, PRIMARY KEY(`checkInIdMap`, `tagIdMap`), FOREIGN KEY(`checkInIdMap`) REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tagIdMap`) REFERENCES `custom_tag`(`tagId`) ON UPDATE CASCADE ON DELETE CASCADE )",
                    "CREATE INDEX IF NOT EXISTS `index_checkInTagMap_tagIdMap` ON `checkInTagMap` (`tagIdMap`)");
            // custom_bookmark_tool is keyed by the pair tool_id and theme, so one tool can have a
            // row per theme, and moment_caption_alignment is the only column in the schema with a
            // DEFAULT clause, which validation expects too. CheckInHealthData uses checkInId as
            // its own key, allowing at most one health row per check-in; it is deleted along with
            // the check-in but not rewritten when the id changes.
            SqlBatch.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `your_quotes` (`id_quote` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, `created_at` INTEGER NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `custom_bookmark_tool` (`tool_id` TEXT NOT NULL, `theme` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `role` TEXT NOT NULL, `strengths` TEXT NOT NULL, `image` TEXT NOT NULL, `moment_captions` TEXT NOT NULL, `moment_caption_alignment` TEXT NOT NULL DEFAULT '', `moment_media` TEXT NOT NULL, `negative_statements` TEXT NOT NULL, `placeholder` TEXT NOT NULL, PRIMARY KEY(`tool_id`, `theme`))",
                    "CREATE TABLE IF NOT EXISTS `CheckInHealthData` (`checkInId` INTEGER NOT NULL, `sleepTime` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL, `stepsData` INTEGER NOT NULL, PRIMARY KEY(`checkInId`), FOREIGN KEY(`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE TABLE IF NOT EXISTS `wellbeing_survey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `last_sync_date` INTEGER, `is_deleted` INTEGER NOT NULL)");
            // Last batch: wellbeing_survey_score rows go with their survey, and open_ai_message
            // and reflect_take_away rows with their check-in, all through ON DELETE CASCADE, which
            // acts only because onOpen turns foreign keys on. reflect_take_away's composite key
            // (action, check_in_id) allows one row per action per check-in.
            SqlBatch.execAll(db,
                    "CREATE TABLE IF NOT EXISTS `wellbeing_survey_score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wellbeing_survey_id` INTEGER NOT NULL, `mood_name` TEXT NOT NULL, `score` INTEGER NOT NULL, FOREIGN KEY(`wellbeing_survey_id`) REFERENCES `wellbeing_survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE TABLE IF NOT EXISTS `ai_insights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `associatedCheckInIds` TEXT NOT NULL, `associatedCheckInIdsToHighlights` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `interval` INTEGER NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `open_ai_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role` TEXT NOT NULL, `prompt` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, FOREIGN KEY(`check_in_id`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                    "CREATE TABLE IF NOT EXISTS `reflect_take_away` (`action` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_bookmarked` INTEGER NOT NULL, `prompts_hash` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`action`, `check_in_id`), FOREIGN KEY(`check_in_id`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // Bookkeeping table for the schema hash; it is not one of the entity tables, so it is
            // left out of validation, dropping, clearing and invalidation tracking.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This string must equal the first hash passed to RoomOpenHelper at the end of this
            // delegate, because on later opens the helper compares the stored value with it to
            // decide whether the file matches this schema. INSERT OR REPLACE keeps a single row
            // under the fixed id no matter how often this runs.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca5c12091be3c4f45676b19eada1792e')");
          }

          // Called for a destructive migration: removes all twenty-two entity tables, so every row
          // is lost, after which the tables are recreated through createAllTables.
          @Override
          public void dropAllTables(SupportSQLiteDatabase db) {
            // Tables are dropped in the same order they are created, and IF EXISTS keeps a file
            // that lacks some of them from failing partway through the batch.
            SqlBatch.execAll(db, "DROP TABLE IF EXISTS `moods`", "DROP TABLE IF EXISTS `checkIns`",
                    "DROP TABLE IF EXISTS `strategy`", "DROP TABLE IF EXISTS `strategy_category`");
            SqlBatch.execAll(db, "DROP TABLE IF EXISTS `mood_strategy`", "DROP TABLE IF EXISTS `recent_search_strategy`",
                    "DROP TABLE IF EXISTS `UserJourneyStep`", "DROP TABLE IF EXISTS `Popup`");
            SqlBatch.execAll(db, "DROP TABLE IF EXISTS `mood_completed`", "DROP TABLE IF EXISTS `reminder`",
                    "DROP TABLE IF EXISTS `DailyData`", "DROP TABLE IF EXISTS `custom_tag`");
            SqlBatch.execAll(db, "DROP TABLE IF EXISTS `weatherInfo`", "DROP TABLE IF EXISTS `checkInTagMap`",
                    "DROP TABLE IF EXISTS `your_quotes`", "DROP TABLE IF EXISTS `custom_bookmark_tool`");
            SqlBatch.execAll(db, "DROP TABLE IF EXISTS `CheckInHealthData`", "DROP TABLE IF EXISTS `wellbeing_survey`",
                    "DROP TABLE IF EXISTS `wellbeing_survey_score`", "DROP TABLE IF EXISTS `ai_insights`");
            db.execSQL("DROP TABLE IF EXISTS `open_ai_message`");
            db.execSQL("DROP TABLE IF EXISTS `reflect_take_away`");
            // mCallbacks is null when no callback was registered; otherwise each callback is told,
            // in list order, that the data was discarded, after all tables are already gone.
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
          }

          // Runs after createAllTables on a new file, so callbacks can write into tables that
          // already exist; it does no schema work of its own.
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(db);
              }
            }
          }

          // Runs on every open, after any creation, migration and validation has finished.
          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the opened connection in the inherited field that the transaction and query
            // methods rely on.
            mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up, on this connection, the change tracking for the tables listed in
            // createInvalidationTracker, so writes to those tables reach registered observers.
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(db);
              }
            }
          }

          @Override
          public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes FTS sync triggers before migrations run; this schema declares no FTS tables,
            // matching the empty shadow table map in createInvalidationTracker.
            DBUtil.dropFtsSyncTriggers(db);
          }

          // Describes each table as it should be, reads the live one with TableInfo.read, and
          // compares them in creation order, returning at the first mismatch with a message naming
          // the table, its entity class and both descriptions. RoomOpenHelper turns an invalid
          // result into an exception, so a file whose layout drifted from this schema is not
          // opened. Only when all twenty-two tables match does the method reach its final valid
          // result.
          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(
              SupportSQLiteDatabase db) {
            // Map capacity equals the column count, seven here. Each Column gives name, declared
            // type, whether it is NOT NULL, and its position in the primary key, where 0 means not
            // part of it; id is position 1.
            final HashMap<String, TableInfo.Column> _columnsMoods = new HashMap<String, TableInfo.Column>(7);
            _columnsMoods.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsMoods.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsMoods.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            _columnsMoods.put("energy", new TableInfo.Column("energy", "REAL", true, 0, null, 1));
            _columnsMoods.put("pleasantness", new TableInfo.Column("pleasantness", "REAL", true, 0, null, 1));
            _columnsMoods.put("tile", new TableInfo.Column("tile", "TEXT", true, 0, null, 1));
            // The last column of every table goes through TableColumnHelper.putColumn, whose
            // returned set becomes that table's foreign key set; its final argument equals the
            // number of foreign keys added to the set afterwards, 0 for moods.
            final HashSet<TableInfo.ForeignKey> _foreignKeysMoods = TableColumnHelper.putColumn(_columnsMoods, "deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesMoods = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoMoods = new TableInfo("moods", _columnsMoods, _foreignKeysMoods, _indicesMoods);
            final TableInfo _existingMoods = TableInfo.read(db, "moods");
            if (!_infoMoods.equals(_existingMoods)) {
              // The message starts with the table and entity class, then the expected and found
              // descriptions, which shows which table a migration left wrong.
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("moods(org.lanmenia.telviren.data.local.entity.Mood).\n Expected:\n",
                      _infoMoods, "\n Found:\n", _existingMoods));
            }
            // Ten columns; secondMoodId and lastSurveySyncAt are the only ones with NOT NULL
            // false, mirroring the two columns without NOT NULL in the CREATE statement.
            final HashMap<String, TableInfo.Column> _columnsCheckIns = new HashMap<String, TableInfo.Column>(10);
            _columnsCheckIns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsCheckIns.put("moodId", new TableInfo.Column("moodId", "TEXT", true, 0, null, 1));
            _columnsCheckIns.put("secondMoodId", new TableInfo.Column("secondMoodId", "TEXT", false, 0, null, 1));
            _columnsCheckIns.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
            _columnsCheckIns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            _columnsCheckIns.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
            _columnsCheckIns.put("photoUri", new TableInfo.Column("photoUri", "TEXT", true, 0, null, 1));
            _columnsCheckIns.put("audioRecordUri", new TableInfo.Column("audioRecordUri", "TEXT", true, 0, null, 1));
            _columnsCheckIns.put("dailyDataId", new TableInfo.Column("dailyDataId", "TEXT", true, 0, null, 1));
            // checkIns declares no foreign keys of its own, as it is only referenced by other
            // tables, so the final argument is 0 and nothing is added to the set.
            final HashSet<TableInfo.ForeignKey> _foreignKeysCheckIns = TableColumnHelper.putColumn(_columnsCheckIns, "lastSurveySyncAt",
                    new TableInfo.Column("lastSurveySyncAt", "INTEGER", false, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesCheckIns = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoCheckIns = new TableInfo("checkIns", _columnsCheckIns, _foreignKeysCheckIns, _indicesCheckIns);
            final TableInfo _existingCheckIns = TableInfo.read(db, "checkIns");
            if (!_infoCheckIns.equals(_existingCheckIns)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("checkIns(org.lanmenia.telviren.data.local.entity.CheckIn).\n Expected:\n",
                      _infoCheckIns, "\n Found:\n", _existingCheckIns));
            }
            // Eighteen columns, all required except last_used; id is the only key column, at
            // position 1.
            final HashMap<String, TableInfo.Column> _columnsStrategy = new HashMap<String, TableInfo.Column>(18);
            _columnsStrategy.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsStrategy.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("supply_notes", new TableInfo.Column("supply_notes", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("base_path", new TableInfo.Column("base_path", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("chapters", new TableInfo.Column("chapters", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("colors", new TableInfo.Column("colors", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("short_description", new TableInfo.Column("short_description", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
            _columnsStrategy.put("step_list", new TableInfo.Column("step_list", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("last_used", new TableInfo.Column("last_used", "INTEGER", false, 0, null, 1));
            _columnsStrategy.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, 1));
            _columnsStrategy.put("guide_id", new TableInfo.Column("guide_id", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("guide_name", new TableInfo.Column("guide_name", "TEXT", true, 0, null, 1));
            _columnsStrategy.put("guide_base_path", new TableInfo.Column("guide_base_path", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysStrategy = TableColumnHelper.putColumn(_columnsStrategy, "bio", new TableInfo.Column("bio", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesStrategy = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoStrategy = new TableInfo("strategy", _columnsStrategy, _foreignKeysStrategy, _indicesStrategy);
            final TableInfo _existingStrategy = TableInfo.read(db, "strategy");
            if (!_infoStrategy.equals(_existingStrategy)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("strategy(org.lanmenia.telviren.data.local.entity.StrategyEntity).\n Expected:\n",
                      _infoStrategy, "\n Found:\n", _existingStrategy));
            }
            // Two-column tables like this one put the key at position 1 and pass their only other
            // column through putColumn, leaving no foreign keys or indices to compare.
            final HashMap<String, TableInfo.Column> _columnsStrategyCategory = new HashMap<String, TableInfo.Column>(2);
            _columnsStrategyCategory.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysStrategyCategory = TableColumnHelper.putColumn(_columnsStrategyCategory, "description", new TableInfo.Column("description", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesStrategyCategory = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoStrategyCategory = new TableInfo("strategy_category", _columnsStrategyCategory, _foreignKeysStrategyCategory, _indicesStrategyCategory);
            final TableInfo _existingStrategyCategory = TableInfo.read(db, "strategy_category");
            if (!_infoStrategyCategory.equals(_existingStrategyCategory)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("strategy_category(org.lanmenia.telviren.data.local.entity.StrategyCategoryEntity).\n Expected:\n",
                      _infoStrategyCategory, "\n Found:\n", _existingStrategyCategory));
            }
            // Keyed by mood_name, with strategies stored in a single required TEXT column.
            final HashMap<String, TableInfo.Column> _columnsMoodStrategy = new HashMap<String, TableInfo.Column>(2);
            _columnsMoodStrategy.put("mood_name", new TableInfo.Column("mood_name", "TEXT", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysMoodStrategy = TableColumnHelper.putColumn(_columnsMoodStrategy, "strategies", new TableInfo.Column("strategies", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesMoodStrategy = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoMoodStrategy = new TableInfo("mood_strategy", _columnsMoodStrategy, _foreignKeysMoodStrategy, _indicesMoodStrategy);
            final TableInfo _existingMoodStrategy = TableInfo.read(db, "mood_strategy");
            if (!_infoMoodStrategy.equals(_existingMoodStrategy)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("mood_strategy(org.lanmenia.telviren.data.local.entity.MoodStrategyEntity).\n Expected:\n",
                      _infoMoodStrategy, "\n Found:\n", _existingMoodStrategy));
            }
            // Keyed by the strategy id, with the last search time as a required integer.
            final HashMap<String, TableInfo.Column> _columnsRecentSearchStrategy = new HashMap<String, TableInfo.Column>(2);
            _columnsRecentSearchStrategy.put("id_strategy", new TableInfo.Column("id_strategy", "TEXT", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchStrategy = TableColumnHelper.putColumn(_columnsRecentSearchStrategy, "last_search_time",
                    new TableInfo.Column("last_search_time", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesRecentSearchStrategy = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoRecentSearchStrategy = new TableInfo("recent_search_strategy", _columnsRecentSearchStrategy, _foreignKeysRecentSearchStrategy, _indicesRecentSearchStrategy);
            final TableInfo _existingRecentSearchStrategy = TableInfo.read(db, "recent_search_strategy");
            if (!_infoRecentSearchStrategy.equals(_existingRecentSearchStrategy)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("recent_search_strategy(org.lanmenia.telviren.data.local.entity.RecentSearchStrategyEntity).\n Expected:\n",
                      _infoRecentSearchStrategy, "\n Found:\n", _existingRecentSearchStrategy));
            }
            // step is the primary key, so each journey step has at most one row; watchedAt may be
            // NULL while createdAt and completedAt may not.
            final HashMap<String, TableInfo.Column> _columnsUserJourneyStep = new HashMap<String, TableInfo.Column>(6);
            _columnsUserJourneyStep.put("step", new TableInfo.Column("step", "INTEGER", true, 1, null, 1));
            _columnsUserJourneyStep.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            _columnsUserJourneyStep.put("completedAt", new TableInfo.Column("completedAt", "INTEGER", true, 0, null, 1));
            _columnsUserJourneyStep.put("watchedAt", new TableInfo.Column("watchedAt", "INTEGER", false, 0, null, 1));
            _columnsUserJourneyStep.put("displayModal", new TableInfo.Column("displayModal", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysUserJourneyStep = TableColumnHelper.putColumn(_columnsUserJourneyStep, "metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesUserJourneyStep = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoUserJourneyStep = new TableInfo("UserJourneyStep", _columnsUserJourneyStep, _foreignKeysUserJourneyStep, _indicesUserJourneyStep);
            final TableInfo _existingUserJourneyStep = TableInfo.read(db, "UserJourneyStep");
            if (!_infoUserJourneyStep.equals(_existingUserJourneyStep)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("UserJourneyStep(org.lanmenia.telviren.data.local.entity.UserJourneyStep).\n Expected:\n",
                      _infoUserJourneyStep, "\n Found:\n", _existingUserJourneyStep));
            }
            // Keyed by the popup's text id, with a required last-seen time and view count.
            final HashMap<String, TableInfo.Column> _columnsPopup = new HashMap<String, TableInfo.Column>(3);
            _columnsPopup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsPopup.put("lastSeenAt", new TableInfo.Column("lastSeenAt", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysPopup = TableColumnHelper.putColumn(_columnsPopup, "views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesPopup = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoPopup = new TableInfo("Popup", _columnsPopup, _foreignKeysPopup, _indicesPopup);
            final TableInfo _existingPopup = TableInfo.read(db, "Popup");
            if (!_infoPopup.equals(_existingPopup)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("Popup(org.lanmenia.telviren.data.local.entity.Popup).\n Expected:\n",
                      _infoPopup, "\n Found:\n", _existingPopup));
            }
            // One row per moodId holding a required integer completed value.
            final HashMap<String, TableInfo.Column> _columnsMoodCompleted = new HashMap<String, TableInfo.Column>(2);
            _columnsMoodCompleted.put("moodId", new TableInfo.Column("moodId", "TEXT", true, 1, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysMoodCompleted = TableColumnHelper.putColumn(_columnsMoodCompleted, "completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesMoodCompleted = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoMoodCompleted = new TableInfo("mood_completed", _columnsMoodCompleted, _foreignKeysMoodCompleted, _indicesMoodCompleted);
            final TableInfo _existingMoodCompleted = TableInfo.read(db, "mood_completed");
            if (!_infoMoodCompleted.equals(_existingMoodCompleted)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("mood_completed(org.lanmenia.telviren.data.local.entity.MoodCompletedEntity).\n Expected:\n",
                      _infoMoodCompleted, "\n Found:\n", _existingMoodCompleted));
            }
            // Integer id with a required time and a required text type.
            final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(3);
            _columnsReminder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = TableColumnHelper.putColumn(_columnsReminder, "type", new TableInfo.Column("type", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
            final TableInfo _existingReminder = TableInfo.read(db, "reminder");
            if (!_infoReminder.equals(_existingReminder)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("reminder(org.lanmenia.telviren.data.local.entity.ReminderEntity).\n Expected:\n",
                      _infoReminder, "\n Found:\n", _existingReminder));
            }
            // sleepTime and exerciseTime are nullable both here and in the CREATE statement;
            // changing the NOT NULL status on only one side makes validation fail.
            final HashMap<String, TableInfo.Column> _columnsDailyData = new HashMap<String, TableInfo.Column>(4);
            _columnsDailyData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsDailyData.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            _columnsDailyData.put("sleepTime", new TableInfo.Column("sleepTime", "INTEGER", false, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysDailyData = TableColumnHelper.putColumn(_columnsDailyData, "exerciseTime",
                    new TableInfo.Column("exerciseTime", "INTEGER", false, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesDailyData = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoDailyData = new TableInfo("DailyData", _columnsDailyData, _foreignKeysDailyData, _indicesDailyData);
            final TableInfo _existingDailyData = TableInfo.read(db, "DailyData");
            if (!_infoDailyData.equals(_existingDailyData)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("DailyData(org.lanmenia.telviren.data.local.entity.DailyData).\n Expected:\n",
                      _infoDailyData, "\n Found:\n", _existingDailyData));
            }
            // tagId is the auto-incremented key referenced by checkInTagMap.tagIdMap.
            final HashMap<String, TableInfo.Column> _columnsCustomTag = new HashMap<String, TableInfo.Column>(4);
            _columnsCustomTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, 1));
            _columnsCustomTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            _columnsCustomTag.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysCustomTag = TableColumnHelper.putColumn(_columnsCustomTag, "createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesCustomTag = new HashSet<TableInfo.Index>(1);
            // The index description must match the CREATE UNIQUE INDEX statement in name, unique
            // flag, columns and their order, both ascending; the same columns under another index
            // name still count as a mismatch.
            _indicesCustomTag.add(new TableInfo.Index("index_custom_tag_name_type", true, Arrays.asList("name", "type"), Arrays.asList("ASC", "ASC")));
            final TableInfo _infoCustomTag = new TableInfo("custom_tag", _columnsCustomTag, _foreignKeysCustomTag, _indicesCustomTag);
            final TableInfo _existingCustomTag = TableInfo.read(db, "custom_tag");
            if (!_infoCustomTag.equals(_existingCustomTag)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("custom_tag(org.lanmenia.telviren.data.local.entity.CustomTagEntity).\n Expected:\n",
                      _infoCustomTag, "\n Found:\n", _existingCustomTag));
            }
            // Only id, checkInId and createdAt are required; every weather reading is nullable, so
            // rows may lack any of them.
            final HashMap<String, TableInfo.Column> _columnsWeatherInfo = new HashMap<String, TableInfo.Column>(11);
            _columnsWeatherInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsWeatherInfo.put("checkInId", new TableInfo.Column("checkInId", "INTEGER", true, 0, null, 1));
            _columnsWeatherInfo.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
            _columnsWeatherInfo.put("weatherType", new TableInfo.Column("weatherType", "TEXT", false, 0, null, 1));
            _columnsWeatherInfo.put("weatherId", new TableInfo.Column("weatherId", "INTEGER", false, 0, null, 1));
            _columnsWeatherInfo.put("temp", new TableInfo.Column("temp", "REAL", false, 0, null, 1));
            _columnsWeatherInfo.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, 1));
            _columnsWeatherInfo.put("visibility", new TableInfo.Column("visibility", "INTEGER", false, 0, null, 1));
            _columnsWeatherInfo.put("windSpeed", new TableInfo.Column("windSpeed", "REAL", false, 0, null, 1));
            _columnsWeatherInfo.put("windGust", new TableInfo.Column("windGust", "REAL", false, 0, null, 1));
            // Final argument 1 for the single foreign key added on the next line.
            final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherInfo = TableColumnHelper.putColumn(_columnsWeatherInfo, "clouds", new TableInfo.Column("clouds", "INTEGER", false, 0, null, 1), 1);
            // ForeignKey arguments run: referenced table, ON DELETE action, ON UPDATE action,
            // local columns, referenced columns; both actions are CASCADE here to match the CREATE
            // statement.
            _foreignKeysWeatherInfo.add(new TableInfo.ForeignKey("checkIns", "CASCADE", "CASCADE", Arrays.asList("checkInId"), Arrays.asList("id")));
            final HashSet<TableInfo.Index> _indicesWeatherInfo = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoWeatherInfo = new TableInfo("weatherInfo", _columnsWeatherInfo, _foreignKeysWeatherInfo, _indicesWeatherInfo);
            final TableInfo _existingWeatherInfo = TableInfo.read(db, "weatherInfo");
            if (!_infoWeatherInfo.equals(_existingWeatherInfo)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("weatherInfo(org.lanmenia.telviren.data.local.entity.WeatherInfo).\n Expected:\n",
                      _infoWeatherInfo, "\n Found:\n", _existingWeatherInfo));
            }
            final HashMap<String, TableInfo.Column> _columnsCheckInTagMap = new HashMap<String, TableInfo.Column>(2);
            _columnsCheckInTagMap.put("checkInIdMap", new TableInfo.Column("checkInIdMap", "INTEGER", true, 1, null, 1));
            // Composite primary key: checkInIdMap is position 1 and tagIdMap position 2, matching
            // PRIMARY KEY(checkInIdMap, tagIdMap); swapping the positions would fail validation.
            // The final argument 2 counts the two foreign keys added next.
            final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInTagMap = TableColumnHelper.putColumn(_columnsCheckInTagMap, "tagIdMap", new TableInfo.Column("tagIdMap", "INTEGER", true, 2, null, 1), 2);
            // Both foreign keys cascade, so a link row goes away when either its check-in or its
            // tag is deleted, and follows either id when it changes.
            _foreignKeysCheckInTagMap.add(new TableInfo.ForeignKey("checkIns", "CASCADE", "CASCADE", Arrays.asList("checkInIdMap"), Arrays.asList("id")));
            _foreignKeysCheckInTagMap.add(new TableInfo.ForeignKey("custom_tag", "CASCADE", "CASCADE", Arrays.asList("tagIdMap"), Arrays.asList("tagId")));
            final HashSet<TableInfo.Index> _indicesCheckInTagMap = new HashSet<TableInfo.Index>(1);
            // Non-unique index on tagIdMap, matching the plain CREATE INDEX statement.
            _indicesCheckInTagMap.add(new TableInfo.Index("index_checkInTagMap_tagIdMap", false, Arrays.asList("tagIdMap"), Arrays.asList("ASC")));
            final TableInfo _infoCheckInTagMap = new TableInfo("checkInTagMap", _columnsCheckInTagMap, _foreignKeysCheckInTagMap, _indicesCheckInTagMap);
            final TableInfo _existingCheckInTagMap = TableInfo.read(db, "checkInTagMap");
            if (!_infoCheckInTagMap.equals(_existingCheckInTagMap)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("checkInTagMap(org.lanmenia.telviren.data.local.entity.CheckInTagMap).\n Expected:\n",
                      _infoCheckInTagMap, "\n Found:\n", _existingCheckInTagMap));
            }
            // Auto-incremented id_quote with required text, author and creation time.
            final HashMap<String, TableInfo.Column> _columnsYourQuotes = new HashMap<String, TableInfo.Column>(4);
            _columnsYourQuotes.put("id_quote", new TableInfo.Column("id_quote", "INTEGER", true, 1, null, 1));
            _columnsYourQuotes.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
            _columnsYourQuotes.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysYourQuotes = TableColumnHelper.putColumn(_columnsYourQuotes, "created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesYourQuotes = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoYourQuotes = new TableInfo("your_quotes", _columnsYourQuotes, _foreignKeysYourQuotes, _indicesYourQuotes);
            final TableInfo _existingYourQuotes = TableInfo.read(db, "your_quotes");
            if (!_infoYourQuotes.equals(_existingYourQuotes)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("your_quotes(org.lanmenia.telviren.data.local.entity.YourQuotesEntity).\n Expected:\n",
                      _infoYourQuotes, "\n Found:\n", _existingYourQuotes));
            }
            // Thirteen columns with a composite key: tool_id at position 1 and theme at position
            // 2, matching PRIMARY KEY(tool_id, theme).
            final HashMap<String, TableInfo.Column> _columnsCustomBookmarkTool = new HashMap<String, TableInfo.Column>(13);
            _columnsCustomBookmarkTool.put("tool_id", new TableInfo.Column("tool_id", "TEXT", true, 1, null, 1));
            _columnsCustomBookmarkTool.put("theme", new TableInfo.Column("theme", "TEXT", true, 2, null, 1));
            _columnsCustomBookmarkTool.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("strengths", new TableInfo.Column("strengths", "TEXT", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("moment_captions", new TableInfo.Column("moment_captions", "TEXT", true, 0, null, 1));
            // The default is given as its SQL text with the quotes included, the form in which
            // SQLite reports a column default; a null here would not match the DEFAULT clause in
            // the CREATE statement.
            _columnsCustomBookmarkTool.put("moment_caption_alignment", new TableInfo.Column("moment_caption_alignment", "TEXT", true, 0, "''", 1));
            _columnsCustomBookmarkTool.put("moment_media", new TableInfo.Column("moment_media", "TEXT", true, 0, null, 1));
            _columnsCustomBookmarkTool.put("negative_statements", new TableInfo.Column("negative_statements", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysCustomBookmarkTool = TableColumnHelper.putColumn(_columnsCustomBookmarkTool, "placeholder", new TableInfo.Column("placeholder", "TEXT", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesCustomBookmarkTool = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoCustomBookmarkTool = new TableInfo("custom_bookmark_tool", _columnsCustomBookmarkTool, _foreignKeysCustomBookmarkTool, _indicesCustomBookmarkTool);
            final TableInfo _existingCustomBookmarkTool = TableInfo.read(db, "custom_bookmark_tool");
            if (!_infoCustomBookmarkTool.equals(_existingCustomBookmarkTool)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("custom_bookmark_tool(org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity).\n Expected:\n",
                      _infoCustomBookmarkTool, "\n Found:\n", _existingCustomBookmarkTool));
            }
            // checkInId is both the primary key and the foreign key, so each check-in has at most
            // one health row.
            final HashMap<String, TableInfo.Column> _columnsCheckInHealthData = new HashMap<String, TableInfo.Column>(4);
            _columnsCheckInHealthData.put("checkInId", new TableInfo.Column("checkInId", "INTEGER", true, 1, null, 1));
            _columnsCheckInHealthData.put("sleepTime", new TableInfo.Column("sleepTime", "INTEGER", true, 0, null, 1));
            _columnsCheckInHealthData.put("exerciseTime", new TableInfo.Column("exerciseTime", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInHealthData = TableColumnHelper.putColumn(_columnsCheckInHealthData, "stepsData", new TableInfo.Column("stepsData", "INTEGER", true, 0, null, 1), 1);
            // Arguments give onDelete CASCADE then onUpdate NO ACTION; reversing them would not
            // match ON UPDATE NO ACTION ON DELETE CASCADE in the CREATE statement.
            _foreignKeysCheckInHealthData.add(new TableInfo.ForeignKey("checkIns", "CASCADE", "NO ACTION", Arrays.asList("checkInId"), Arrays.asList("id")));
            final HashSet<TableInfo.Index> _indicesCheckInHealthData = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoCheckInHealthData = new TableInfo("CheckInHealthData", _columnsCheckInHealthData, _foreignKeysCheckInHealthData, _indicesCheckInHealthData);
            final TableInfo _existingCheckInHealthData = TableInfo.read(db, "CheckInHealthData");
            if (!_infoCheckInHealthData.equals(_existingCheckInHealthData)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("CheckInHealthData(org.lanmenia.telviren.data.local.entity.CheckInHealthData).\n Expected:\n",
                      _infoCheckInHealthData, "\n Found:\n", _existingCheckInHealthData));
            }
            // Auto-incremented id plus a required uuid, creation time and is_deleted integer;
            // last_sync_date is the only nullable column.
            final HashMap<String, TableInfo.Column> _columnsWellbeingSurvey = new HashMap<String, TableInfo.Column>(5);
            _columnsWellbeingSurvey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsWellbeingSurvey.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
            _columnsWellbeingSurvey.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
            _columnsWellbeingSurvey.put("last_sync_date", new TableInfo.Column("last_sync_date", "INTEGER", false, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysWellbeingSurvey = TableColumnHelper.putColumn(_columnsWellbeingSurvey, "is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesWellbeingSurvey = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoWellbeingSurvey = new TableInfo("wellbeing_survey", _columnsWellbeingSurvey, _foreignKeysWellbeingSurvey, _indicesWellbeingSurvey);
            final TableInfo _existingWellbeingSurvey = TableInfo.read(db, "wellbeing_survey");
            if (!_infoWellbeingSurvey.equals(_existingWellbeingSurvey)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("wellbeing_survey(org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity).\n Expected:\n",
                      _infoWellbeingSurvey, "\n Found:\n", _existingWellbeingSurvey));
            }
            final HashMap<String, TableInfo.Column> _columnsWellbeingSurveyScore = new HashMap<String, TableInfo.Column>(4);
            _columnsWellbeingSurveyScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsWellbeingSurveyScore.put("wellbeing_survey_id", new TableInfo.Column("wellbeing_survey_id", "INTEGER", true, 0, null, 1));
            _columnsWellbeingSurveyScore.put("mood_name", new TableInfo.Column("mood_name", "TEXT", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysWellbeingSurveyScore = TableColumnHelper.putColumn(_columnsWellbeingSurveyScore, "score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1), 1);
            // Scores reference wellbeing_survey.id and are deleted together with their survey.
            _foreignKeysWellbeingSurveyScore.add(new TableInfo.ForeignKey("wellbeing_survey", "CASCADE", "NO ACTION", Arrays.asList("wellbeing_survey_id"), Arrays.asList("id")));
            final HashSet<TableInfo.Index> _indicesWellbeingSurveyScore = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoWellbeingSurveyScore = new TableInfo("wellbeing_survey_score", _columnsWellbeingSurveyScore, _foreignKeysWellbeingSurveyScore, _indicesWellbeingSurveyScore);
            final TableInfo _existingWellbeingSurveyScore = TableInfo.read(db, "wellbeing_survey_score");
            if (!_infoWellbeingSurveyScore.equals(_existingWellbeingSurveyScore)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("wellbeing_survey_score(org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity).\n Expected:\n",
                      _infoWellbeingSurveyScore, "\n Found:\n", _existingWellbeingSurveyScore));
            }
            // No foreign keys: associatedCheckInIds is a TEXT column rather than a reference, so
            // deleting a check-in does not touch insight rows.
            final HashMap<String, TableInfo.Column> _columnsAiInsights = new HashMap<String, TableInfo.Column>(8);
            _columnsAiInsights.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsAiInsights.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
            _columnsAiInsights.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
            _columnsAiInsights.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, 1));
            _columnsAiInsights.put("associatedCheckInIds", new TableInfo.Column("associatedCheckInIds", "TEXT", true, 0, null, 1));
            _columnsAiInsights.put("associatedCheckInIdsToHighlights", new TableInfo.Column("associatedCheckInIdsToHighlights", "TEXT", true, 0, null, 1));
            _columnsAiInsights.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysAiInsights = TableColumnHelper.putColumn(_columnsAiInsights, "interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1), 0);
            final HashSet<TableInfo.Index> _indicesAiInsights = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoAiInsights = new TableInfo("ai_insights", _columnsAiInsights, _foreignKeysAiInsights, _indicesAiInsights);
            final TableInfo _existingAiInsights = TableInfo.read(db, "ai_insights");
            if (!_infoAiInsights.equals(_existingAiInsights)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("ai_insights(org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight).\n Expected:\n",
                      _infoAiInsights, "\n Found:\n", _existingAiInsights));
            }
            final HashMap<String, TableInfo.Column> _columnsOpenAiMessage = new HashMap<String, TableInfo.Column>(5);
            _columnsOpenAiMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsOpenAiMessage.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
            _columnsOpenAiMessage.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, 1));
            _columnsOpenAiMessage.put("check_in_id", new TableInfo.Column("check_in_id", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysOpenAiMessage = TableColumnHelper.putColumn(_columnsOpenAiMessage, "created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1), 1);
            // Messages reference checkIns.id through check_in_id and are deleted with their
            // check-in, but not rewritten when its id changes.
            _foreignKeysOpenAiMessage.add(new TableInfo.ForeignKey("checkIns", "CASCADE", "NO ACTION", Arrays.asList("check_in_id"), Arrays.asList("id")));
            final HashSet<TableInfo.Index> _indicesOpenAiMessage = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoOpenAiMessage = new TableInfo("open_ai_message", _columnsOpenAiMessage, _foreignKeysOpenAiMessage, _indicesOpenAiMessage);
            final TableInfo _existingOpenAiMessage = TableInfo.read(db, "open_ai_message");
            if (!_infoOpenAiMessage.equals(_existingOpenAiMessage)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("open_ai_message(org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity).\n Expected:\n",
                      _infoOpenAiMessage, "\n Found:\n", _existingOpenAiMessage));
            }
            // Six columns with a composite key: action at position 1 and check_in_id at position
            // 2.
            final HashMap<String, TableInfo.Column> _columnsReflectTakeAway = new HashMap<String, TableInfo.Column>(6);
            _columnsReflectTakeAway.put("action", new TableInfo.Column("action", "TEXT", true, 1, null, 1));
            _columnsReflectTakeAway.put("check_in_id", new TableInfo.Column("check_in_id", "INTEGER", true, 2, null, 1));
            _columnsReflectTakeAway.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
            _columnsReflectTakeAway.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0, null, 1));
            _columnsReflectTakeAway.put("prompts_hash", new TableInfo.Column("prompts_hash", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysReflectTakeAway = TableColumnHelper.putColumn(_columnsReflectTakeAway, "created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1), 1);
            // Same delete-with-check-in rule as open_ai_message, on the check_in_id column.
            _foreignKeysReflectTakeAway.add(new TableInfo.ForeignKey("checkIns", "CASCADE", "NO ACTION", Arrays.asList("check_in_id"), Arrays.asList("id")));
            final HashSet<TableInfo.Index> _indicesReflectTakeAway = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoReflectTakeAway = new TableInfo("reflect_take_away", _columnsReflectTakeAway, _foreignKeysReflectTakeAway, _indicesReflectTakeAway);
            final TableInfo _existingReflectTakeAway = TableInfo.read(db, "reflect_take_away");
            if (!_infoReflectTakeAway.equals(_existingReflectTakeAway)) {
              return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("reflect_take_away(org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity).\n Expected:\n",
                      _infoReflectTakeAway, "\n Found:\n", _existingReflectTakeAway));
            }
            // Reached only when every one of the twenty-two tables matched; a null message goes
            // with the valid result.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "ca5c12091be3c4f45676b19eada1792e", "332f450d3ff04cfc0094aa3cad85fe6b");
        // Reuses the context and file name from the builder's configuration, and passes the
        // RoomOpenHelper as the callback that receives create, upgrade and open events.
        final Context context = configuration.context;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context,
                configuration.name, openHelper, false, false);
        // The factory from the configuration decides the concrete helper class, so this method
        // does not depend on which SupportSQLiteOpenHelper implementation is in use.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Deletes every row from all twenty-two tables in one transaction, then compacts the file.
    // assertNotMainThread throws on the main thread unless main-thread queries were allowed when
    // the database was built.
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // Getting the writable database may open the file, running creation, migration and
        // validation first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `moods`");
            // With foreign keys on, this delete also cascades into weatherInfo, checkInTagMap,
            // CheckInHealthData, open_ai_message and reflect_take_away before their own DELETE
            // statements run.
            _db.execSQL("DELETE FROM `checkIns`");
            _db.execSQL("DELETE FROM `strategy`");
            _db.execSQL("DELETE FROM `strategy_category`");
            _db.execSQL("DELETE FROM `mood_strategy`");
            _db.execSQL("DELETE FROM `recent_search_strategy`");
            _db.execSQL("DELETE FROM `UserJourneyStep`");
            _db.execSQL("DELETE FROM `Popup`");
            _db.execSQL("DELETE FROM `mood_completed`");
            _db.execSQL("DELETE FROM `reminder`");
            _db.execSQL("DELETE FROM `DailyData`");
            _db.execSQL("DELETE FROM `custom_tag`");
            _db.execSQL("DELETE FROM `weatherInfo`");
            _db.execSQL("DELETE FROM `checkInTagMap`");
            _db.execSQL("DELETE FROM `your_quotes`");
            _db.execSQL("DELETE FROM `custom_bookmark_tool`");
            _db.execSQL("DELETE FROM `CheckInHealthData`");
            _db.execSQL("DELETE FROM `wellbeing_survey`");
            _db.execSQL("DELETE FROM `wellbeing_survey_score`");
            _db.execSQL("DELETE FROM `ai_insights`");
            _db.execSQL("DELETE FROM `open_ai_message`");
            _db.execSQL("DELETE FROM `reflect_take_away`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE threw, committing only if setTransactionSuccessful was
            // reached.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file before
            // VACUUM; the returned cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction; if the caller still has an outer transaction
            // open, this nested endTransaction leaves it open and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Registers every entity table by name so that observers are told when a write touches one of
    // them; a table left out here would never notify its observers. Both maps are empty because
    // the schema has no FTS shadow tables and no views.
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "moods","checkIns","strategy","strategy_category","mood_strategy","recent_search_strategy","UserJourneyStep","Popup","mood_completed","reminder","DailyData","custom_tag","weatherInfo","checkInTagMap","your_quotes","custom_bookmark_tool","CheckInHealthData","wellbeing_survey","wellbeing_survey_score","ai_insights","open_ai_message","reflect_take_away");
    }

    // Returns the three steps chained to bring a file from 38 up to 41; a file at 39 runs only the
    // last two. The specs map is not read, in line with getRequiredAutoMigrationSpecs returning an
    // empty set.
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        final ArrayList _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new Migration38To39(38, 39));
        _autoMigrations.add(new Migration39To40(39, 40));
        _autoMigrations.add(new Migration40To41(40, 41));
        return _autoMigrations;
    }

    // None of the auto-migrations needs a spec class, so nothing has to be supplied for them.
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    // Maps each DAO interface to the converter classes its implementation uses, for checking
    // against the converters supplied when the database is built; an empty list marks a DAO that
    // needs none.
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MoodDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(CheckInDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(StrategyDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(Marker.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MoodStrategyDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(RecentSearchStrategyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserJourneyStepDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(PopupDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(MoodCompletedDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CustomTagDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(WeatherInfoDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(YourQuotesDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(CustomBookmarkToolDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(CheckInHealthDataDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WellbeingSurveyDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(WellbeingSurveyScoreDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(AiInsightDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(OpenAIMessageDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(ReflectTakeAwayDao.class, Arrays.asList(Converters.class));
        return _typeConvertersMap;
    }

    // Double-checked lazy creation: the first check returns a cached instance without locking; on
    // a miss, the lock on this database and a second null check make sure only one CheckInDaoImpl
    // is built even when threads race, and every caller gets that same instance.
    @Override
    public final CheckInDao checkInDao() {
        if (checkInDao != null) {
            return checkInDao;
        } else {
            synchronized(this) {
                if(checkInDao == null) {
                    checkInDao = new CheckInDaoImpl(this);
                }
                return checkInDao;
            }
        }
    }

    // Same pattern; the cache field is typed CheckInHealthDaoImpl while the accessor returns
    // CheckInHealthDataDao.
    @Override
    public final CheckInHealthDataDao checkInHealthDataDao() {
        if (checkInHealthDataDao != null) {
            return checkInHealthDataDao;
        } else {
            synchronized(this) {
                if(checkInHealthDataDao == null) {
                    checkInHealthDataDao = new CheckInHealthDaoImpl(this);
                }
                return checkInHealthDataDao;
            }
        }
    }

    // Every accessor locks the same object, so while one DAO is being built, callers of any other
    // accessor that misses its cache wait briefly.
    @Override
    public final CustomBookmarkToolDao customBookmarkToolDao() {
        if (customBookmarkToolDao != null) {
            return customBookmarkToolDao;
        } else {
            synchronized(this) {
                if(customBookmarkToolDao == null) {
                    customBookmarkToolDao = new CustomBookmarkToolDaoImpl(this);
                }
                return customBookmarkToolDao;
            }
        }
    }

    // The DAO constructor receives this database, so the DAO works through the same connection and
    // transactions as everything else here.
    @Override
    public final CustomTagDao customTagDao() {
        if (customTagDao != null) {
            return customTagDao;
        } else {
            synchronized(this) {
                if(customTagDao == null) {
                    customTagDao = new CustomTagDaoImpl(this);
                }
                return customTagDao;
            }
        }
    }

    // After the first call the field is set for the life of this object, and later calls return it
    // without taking the lock.
    @Override
    public final UserJourneyStepDao userJourneyStepDao() {
        if (userJourneyStepDao != null) {
            return userJourneyStepDao;
        } else {
            synchronized(this) {
                if(userJourneyStepDao == null) {
                    userJourneyStepDao = new UserJourneyStepDaoImpl(this);
                }
                return userJourneyStepDao;
            }
        }
    }

    // The inner null check matters: a second thread that waited on the lock finds the field
    // already set and returns it instead of building another instance.
    @Override
    public final MoodCompletedDao moodCompletedDao() {
        if (moodCompletedDao != null) {
            return moodCompletedDao;
        } else {
            synchronized(this) {
                if(moodCompletedDao == null) {
                    moodCompletedDao = new MoodCompletedDaoImpl(this);
                }
                return moodCompletedDao;
            }
        }
    }

    // Built at most once per database object under the shared lock, like the accessors above.
    @Override
    public final MoodDao moodDao() {
        if (moodDao != null) {
            return moodDao;
        } else {
            synchronized(this) {
                if(moodDao == null) {
                    moodDao = new MoodDaoImpl(this);
                }
                return moodDao;
            }
        }
    }

    // Same lazy, single-instance pattern as the other accessors.
    @Override
    public final ReminderDao reminderDao() {
        if (reminderDao != null) {
            return reminderDao;
        } else {
            synchronized(this) {
                if(reminderDao == null) {
                    reminderDao = new ReminderDaoImpl(this);
                }
                return reminderDao;
            }
        }
    }

    // Same double-checked pattern, but the cached object is an EmptyDao built without this
    // database and returned through the Marker interface.
    @Override
    public final Marker markerDao() {
        if (markerDao != null) {
            return markerDao;
        } else {
            synchronized(this) {
                if(markerDao == null) {
                    EmptyDao dao = new EmptyDao();
                    // The adapter is created here but not kept.
                    new StrategyCategoryInsertionAdapter(this);
                    markerDao = dao;
                }
                return markerDao;
            }
        }
    }

    // Single StrategyDaoImpl per database object, created on first call.
    @Override
    public final StrategyDao strategyDao() {
        if (strategyDao != null) {
            return strategyDao;
        } else {
            synchronized(this) {
                if(strategyDao == null) {
                    strategyDao = new StrategyDaoImpl(this);
                }
                return strategyDao;
            }
        }
    }

    // Single WeatherInfoDaoImpl per database object, created on first call under the shared lock.
    @Override
    public final WeatherInfoDao weatherInfoDao() {
        if (weatherInfoDao != null) {
            return weatherInfoDao;
        } else {
            synchronized(this) {
                if(weatherInfoDao == null) {
                    weatherInfoDao = new WeatherInfoDaoImpl(this);
                }
                return weatherInfoDao;
            }
        }
    }

    // Single WellbeingSurveyDaoImpl per database object, created on first call.
    @Override
    public final WellbeingSurveyDao wellbeingSurveyDao() {
        if (wellbeingSurveyDao != null) {
            return wellbeingSurveyDao;
        } else {
            synchronized(this) {
                if(wellbeingSurveyDao == null) {
                    wellbeingSurveyDao = new WellbeingSurveyDaoImpl(this);
                }
                return wellbeingSurveyDao;
            }
        }
    }

    // Single WellbeingSurveyScoreDaoImpl per database object, created on first call.
    @Override
    public final WellbeingSurveyScoreDao wellbeingSurveyScoreDao() {
        if (wellbeingSurveyScoreDao != null) {
            return wellbeingSurveyScoreDao;
        } else {
            synchronized(this) {
                if(wellbeingSurveyScoreDao == null) {
                    wellbeingSurveyScoreDao = new WellbeingSurveyScoreDaoImpl(this);
                }
                return wellbeingSurveyScoreDao;
            }
        }
    }

    // Single PopupDao_Impl per database object, created on first call.
    @Override
    public final PopupDao popupDao() {
        if (popupDao != null) {
            return popupDao;
        } else {
            synchronized(this) {
                if(popupDao == null) {
                    popupDao = new PopupDao_Impl(this);
                }
                return popupDao;
            }
        }
    }

    // Single ReflectTakeAwayDaoImpl per database object, created on first call.
    @Override
    public final ReflectTakeAwayDao reflectTakeAwayDao() {
        if (reflectTakeAwayDao != null) {
            return reflectTakeAwayDao;
        } else {
            synchronized(this) {
                if(reflectTakeAwayDao == null) {
                    reflectTakeAwayDao = new ReflectTakeAwayDaoImpl(this);
                }
                return reflectTakeAwayDao;
            }
        }
    }

    // Single AiInsightDao_Impl per database object, created on first call.
    @Override
    public final AiInsightDao aiInsightDao() {
        if (aiInsightDao != null) {
            return aiInsightDao;
        } else {
            synchronized(this) {
                if(aiInsightDao == null) {
                    aiInsightDao = new AiInsightDao_Impl(this);
                }
                return aiInsightDao;
            }
        }
    }

    // Single OpenAIMessageDao_Impl per database object, created on first call.
    @Override
    public final OpenAIMessageDao openAIMessageDao() {
        if (openAIMessageDao != null) {
            return openAIMessageDao;
        } else {
            synchronized(this) {
                if(openAIMessageDao == null) {
                    openAIMessageDao = new OpenAIMessageDao_Impl(this);
                }
                return openAIMessageDao;
            }
        }
    }

    // Single YourQuotesDaoImpl per database object, created on first call under the shared lock.
    @Override
    public final YourQuotesDao yourQuotesDao() {
        if (yourQuotesDao != null) {
            return yourQuotesDao;
        } else {
            synchronized(this) {
                if(yourQuotesDao == null) {
                    yourQuotesDao = new YourQuotesDaoImpl(this);
                }
                return yourQuotesDao;
            }
        }
    }
}
