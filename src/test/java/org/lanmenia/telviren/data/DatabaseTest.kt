/*
 * Tests the app's Room database under Robolectric at two levels. Two tests work on the real
 * database file. One saves, reads and deletes a check-in through a CheckInRepositoryImpl built as
 * in the app. The other writes a schema-37 file by hand and lets Database.getInstance migrate it.
 * The remaining tests each run one migration object directly against a small in-memory database,
 * built by tables(), that holds only the tables that step reads. Each file-based test resets the
 * Database singleton and deletes its file first, and clears the singleton at the end, so no test
 * sees another's rows.
 */
package org.lanmenia.telviren.data

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.db.migrations.BookmarkToolAndQuotesMigration
import app.db.migrations.CheckInHealthDataBackfillMigration
import app.db.migrations.CustomBookmarkToolMigration
import app.db.migrations.CustomTagSeedMigration
import app.db.migrations.ZendaRixAndGratefulMomentMigration
import app.di2.InjectedApplication
import app.repository.CheckInRepository
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import moodlist.WeatherType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.settingsStore

/**
 * The Room database under the running app: a check-in with tags, weather and health data goes in
 * and comes back through the check-in repository, and a database left by an older app version
 * (schema 37) is migrated to the current schema with its rows kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DatabaseTest {

    /**
     * Looked up on each access from ApplicationProvider, so it is always the application
     * Robolectric set up for the current test.
     */
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * One Moshi with Kotlin reflection support, shared by the database builder and the mood
     * repository.
     */
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Lazy, so the settings store is opened only by tests that build a repository; JUnit makes a
     * new test instance per method, so each such test opens it once.
     */
    private val settings by lazy {
        settingsStore("datastore/test_settings.json", keep = true)
    }

    /** The repository as the app builds it, over the app's database and settings. */
    private fun checkInRepository(db: Database): CheckInRepository {
        // A single string provider is shared by the tag repository and the check-in repository, as
        // the constructor call below needs it in both places.
        val strings = ResourceStringProvider(app)
        return CheckInRepositoryImpl(
            MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao()),
            db.checkInDao(),
            JourneyRepositoryImp(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()),
            CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(),
            settings,
            app,
            strings,
        )
    }

    /**
     * The order matters: the open singleton is closed and cleared before the file is deleted, so
     * getInstance cannot hand back the old connection to a file that no longer exists.
     */
    private fun freshDatabase(): Database {
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        return Database.getInstance(app, moshi)
    }

    @Test(timeout = 120_000)
    fun checkInWithTagsWeatherAndHealthRoundTrips() = runBlocking(Dispatchers.IO) {
        // Starts from a deleted file, so every row read below was written by this test or seeded
        // when the database was created.
        val db = freshDatabase()
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao()).getAllMoods()
        // At least 100 moods must come from the seed data for moods[3] below to be valid; the
        // message shows the real count if the seeding falls short.
        assertTrue("moods seeded from res/raw: ${moods.size}", moods.size >= 100)
        val tags = CustomTagRepositoryImp(db.customTagDao(), ResourceStringProvider(app))
        // Takes the first seeded tag of type WHERE; first throws if the seed data holds none,
        // which fails the test before any save.
        val home = tags.getTags().first { it.type == TagTypeEnum.WHERE }
        // A second WHERE tag, so the check-in ends up with one seeded and one user-made tag.
        val gym = tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE))

        val repository = checkInRepository(db)
        // The tag list mixes a seeded tag's tagId with the new tag's id; 420, 35 and 8000 come
        // back below as sleep, exercise and steps.
        val saved = repository.saveCheckIn(
            CheckIn(moodId = moods[3].id, comment = "a note"),
            WeatherInfo(checkInId = 0, weatherType = WeatherType.RAIN, weatherId = 501, temp = 61.5f, humidity = 80),
            listOf(home.tagId, gym),
            420, 35, 8000,
        )
        assertNotNull(saved)

        // observeCheckIn is a flow of a nullable value; first() takes the current value, and !!
        // fails the test if the saved id is not found.
        val details = repository.observeCheckIn(saved!!.id).first()!!
        assertEquals("a note", details.checkIn.comment)
        // The mood is joined in by moodId, so its name must match the mood chosen from the list.
        assertEquals(moods[3].name, details.mood.name)
        // Compared as sets because the order of the joined tags is not part of what is checked.
        assertEquals(setOf(home.name, "Gym"), details.selectedTags.map { it.name }.toSet())
        assertEquals(WeatherType.RAIN, details.weatherInfo!!.weatherType)
        assertEquals(61.5f, details.weatherInfo!!.temp)
        assertEquals(420, details.checkInHealthData!!.sleepTime)
        assertEquals(35, details.checkInHealthData!!.exerciseTime)
        assertEquals(8000, details.checkInHealthData!!.stepsData)
        // One check-in in all: the save did not write any extra rows.
        assertEquals(1, repository.observeCheckInsWithDetails().first().size)

        // deleteCheckIn reports success as a Boolean; after it, getLatestCheckIn returns an empty
        // list, not null.
        assertTrue(repository.deleteCheckIn(saved.id))
        assertTrue(repository.getLatestCheckIn().isEmpty())
        // Closes the database and clears the singleton so the next test that calls getInstance
        // builds a new one.
        db.close()
        Database.instance = null
    }

    @Test(timeout = 120_000)
    fun databaseOfSchema37MigratesToCurrent() = runBlocking(Dispatchers.IO) {
        // The file is removed first so that the helper below creates it from scratch at version
        // 37.
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        // Opens the file through a plain SQLite helper with the same name Room uses, so Room later
        // finds the schema-37 file in place and migrates it.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(Database.DATABASE_NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(37) {
                    // Called only because the file is new: it creates every schema-37 table and
                    // one check-in row, whose moodId must match a mood the migrations seed for the
                    // assertion on its name to pass.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        V37.forEach { db.execSQL(it) }
                        db.execSQL("INSERT INTO checkIns (moodId, uuid, createdAt, comment, photoUri, audioRecordUri, dailyDataId) VALUES ('a6ac6219-9702-4ff7-bb7c-1327c8aec9ef', 'u', 1700000000, 'old', '', '', '2023-11-14')")
                    }

                    // Left empty because the file never exists at an older version when this
                    // helper opens it.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )
        // Opening the writable database is what runs onCreate and stamps the file with version 37;
        // both handles are closed so Room can open the file alone.
        helper.writableDatabase.close()
        helper.close()

        // Room opens the version-37 file and runs its migrations up to the current schema before
        // the first query returns.
        val db = Database.getInstance(app, moshi)
        // The schema-37 moods table starts empty, so any moods here were added by the migrations.
        assertTrue("moods seeded by the migrations", db.moodDao().getAll().size > 10)
        // 41 is the schema version this test expects as current; the assertion must change
        // whenever the database version rises.
        assertEquals(41, db.openHelper.readableDatabase.version)
        // Goes through the repository so the old row must also join its mood under the migrated
        // schema.
        val old = checkInRepository(db).getLatestCheckIn()
        assertEquals(listOf("old"), old.map { it.checkIn.comment })
        // single() fails unless the old check-in is the only one; its mood, joined by the moodId
        // written at version 37, is expected to be named fragile.
        assertEquals("fragile", old.single().mood.name)
        db.close()
        Database.instance = null
    }

    /** A database in memory holding only the given tables, for one migration step. */
    private fun tables(vararg sql: String): SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(app).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                // Runs the given statements in the order passed, on the fresh in-memory database.
                override fun onCreate(db: SupportSQLiteDatabase) = sql.forEach { db.execSQL(it) }
                // Never needed: an in-memory database always starts empty, so only onCreate runs.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
    ).writableDatabase

    /** Migration 35 to 36 sums a day's sleep over its check-ins and keeps each one's exercise and steps. */
    @Test(timeout = 120_000)
    fun healthBackfillKeepsExerciseOfACheckInWithoutSleep() {
        // Only the two columns of checkIns and the four of CheckInHealthData that the migration
        // reads are created.
        val db = tables(
            "CREATE TABLE checkIns (id INTEGER PRIMARY KEY NOT NULL, createdAt INTEGER NOT NULL)",
            "CREATE TABLE CheckInHealthData (checkInId INTEGER PRIMARY KEY NOT NULL, sleepTime INTEGER NOT NULL, exerciseTime INTEGER NOT NULL, stepsData INTEGER NOT NULL)",
            // Three check-ins an hour apart on one day (07:00 to 09:00 UTC): sleep 30, none, 10; the second has exercise.
            "INSERT INTO checkIns VALUES (1, 1699945200), (2, 1699948800), (3, 1699952400)",
            "INSERT INTO CheckInHealthData VALUES (1, 30, 0, 0), (2, 0, 20, 500), (3, 10, 0, 0)",
        )
        // The migration is called directly on the raw database, without Room, so only its own SQL
        // is tested.
        CheckInHealthDataBackfillMigration.MIGRATION_35_36.migrate(db)
        // Reads each row as four integers until the cursor runs out; use closes the cursor even if
        // a read fails.
        val rows = db.query("SELECT checkInId, sleepTime, exerciseTime, stepsData FROM CheckInHealthData ORDER BY checkInId").use { c ->
            generateSequence { if (c.moveToNext()) List(4) { c.getInt(it) } else null }.toList()
        }
        // By the expected rows, sleep becomes a running total in time order (30, 30 + 0, 30 + 0 +
        // 10 = 40). The one exercise value, 20, appears on all three rows, while steps stay on the
        // row that had them.
        assertEquals(listOf(listOf(1, 30, 20, 0), listOf(2, 30, 20, 500), listOf(3, 40, 20, 0)), rows)
        db.close()
    }

    /** Migration 15 to 16 makes a custom tag of each tag the check-ins used, once even when two used it. */
    @Test(timeout = 120_000)
    fun tagOfTwoCheckInsBecomesOneCustomTag() {
        // custom_tag starts empty and checkInTags holds the same name and type twice, from two
        // check-ins.
        val db = tables(
            "CREATE TABLE custom_tag (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL)",
            "CREATE TABLE checkInTags (checkInId INTEGER NOT NULL, name TEXT NOT NULL, type TEXT NOT NULL)",
            "INSERT INTO checkInTags VALUES (1, 'Gym', 'where'), (2, 'Gym', 'where')",
        )
        CustomTagSeedMigration.migration15To16.migrate(db)
        // A count of 1 shows the migration adds one custom tag per distinct name and type, not one
        // per check-in row.
        db.query("SELECT count(*) FROM custom_tag WHERE name = 'Gym'").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.close()
    }

    /** Migration 30 to 31 keeps the bookmarks, selfies and moments, as saved tools in custom_bookmark_tool. */
    @Test(timeout = 120_000)
    fun bookmarksSelfiesAndMomentsOfSchema30AreKept() {
        // Starts with no tables; the two earlier migrations create the schema-30 tables that
        // migration 30 to 31 reads.
        val db = tables()
        BookmarkToolAndQuotesMigration.MIGRATION_28_29.migrate(db)
        ZendaRixAndGratefulMomentMigration.MIGRATION_29_30.migrate(db)
        // Values are positional, so they follow the column order the earlier migrations give
        // book_mark_tool.
        db.execSQL("INSERT INTO book_mark_tool VALUES ('belly_breathing', 'BREATHE', 1700000000)")
        db.execSQL("INSERT INTO best_selfie VALUES (1, 'Friend', '[\"Kind\"]', 'file:///selfie.jpg', 1700000100)")
        db.execSQL("INSERT INTO gratefulMoment VALUES (1, 'Beach', 1700000200, '[\"file:///beach.jpg\"]', '[\"Sun\"]')")
        // Copies the rows from the three old tables into custom_bookmark_tool.
        CustomBookmarkToolMigration.MIGRATION_30_31.migrate(db)
        // Rows are ordered by created_at, so they come out bookmark, selfie, moment, as inserted;
        // getString reads the integer is_favorite as "1".
        val rows = db.query("SELECT tool_id, theme, is_favorite, role, strengths, image, display_name, moment_media, moment_captions FROM custom_bookmark_tool ORDER BY created_at").use { c ->
            generateSequence { if (c.moveToNext()) List(9) { c.getString(it) } else null }.toList()
        }
        // Each selfie and moment gets a tool id built from its theme and old row id. Columns the
        // old table had no value for are filled with an empty string for text and "[]" for lists.
        assertEquals(listOf(
            listOf("belly_breathing", "BREATHE", "1", "", "[]", "", "", "[]", "[]"),
            listOf("best_selfie_1", "BEST_SELFIE", "1", "Friend", "[\"Kind\"]", "file:///selfie.jpg", "", "[]", "[]"),
            listOf("best_moment_1", "BEST_MOMENT", "1", "", "[]", "", "Beach", "[\"file:///beach.jpg\"]", "[\"Sun\"]"),
        ), rows)
        db.close()
    }

    /**
     * V37 is public so the schema-37 test's helper can replay it; it holds only the tables and
     * indexes, with no Room bookkeeping table.
     */
    companion object {
        /** The tables of schema 37, as Room created them then. */
        val V37 = listOf(
            "CREATE TABLE IF NOT EXISTS `moods` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `energy` REAL NOT NULL, `pleasantness` REAL NOT NULL, `tile` TEXT NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `checkIns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `moodId` TEXT NOT NULL, `secondMoodId` TEXT, `uuid` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `comment` TEXT NOT NULL, `photoUri` TEXT NOT NULL, `audioRecordUri` TEXT NOT NULL, `dailyDataId` TEXT NOT NULL, `lastSurveySyncAt` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `strategy` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `supply_notes` TEXT NOT NULL, `base_path` TEXT NOT NULL, `categories` TEXT NOT NULL, `chapters` TEXT NOT NULL, `colors` TEXT NOT NULL, `description` TEXT NOT NULL, `short_description` TEXT NOT NULL, `seconds` INTEGER NOT NULL, `step_list` TEXT NOT NULL, `steps` TEXT NOT NULL, `last_used` INTEGER, `saved` INTEGER NOT NULL, `guide_id` TEXT NOT NULL, `guide_name` TEXT NOT NULL, `guide_base_path` TEXT NOT NULL, `bio` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `strategy_category` (`title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`title`))",
            "CREATE TABLE IF NOT EXISTS `mood_strategy` (`mood_name` TEXT NOT NULL, `strategies` TEXT NOT NULL, PRIMARY KEY(`mood_name`))",
            "CREATE TABLE IF NOT EXISTS `recent_search_strategy` (`id_strategy` TEXT NOT NULL, `last_search_time` INTEGER NOT NULL, PRIMARY KEY(`id_strategy`))",
            "CREATE TABLE IF NOT EXISTS `UserJourneyStep` (`step` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `watchedAt` INTEGER, `displayModal` INTEGER NOT NULL, `metadata` TEXT NOT NULL, PRIMARY KEY(`step`))",
            "CREATE TABLE IF NOT EXISTS `Popup` (`id` TEXT NOT NULL, `lastSeenAt` INTEGER NOT NULL, `views` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `mood_completed` (`moodId` TEXT NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`moodId`))",
            "CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `type` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `DailyData` (`id` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `sleepTime` INTEGER, `exerciseTime` INTEGER, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `custom_tag` (`tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_tag_name_type` ON `custom_tag` (`name`, `type`)",
            "CREATE TABLE IF NOT EXISTS `weatherInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkInId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `weatherType` TEXT, `weatherId` INTEGER, `temp` REAL, `humidity` INTEGER, `visibility` INTEGER, `windSpeed` REAL, `windGust` REAL, `clouds` INTEGER, FOREIGN KEY(`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `checkInTagMap` (`checkInIdMap` INTEGER NOT NULL, `tagIdMap` INTEGER NOT NULL, PRIMARY KEY(`checkInIdMap`, `tagIdMap`), FOREIGN KEY(`checkInIdMap`) REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tagIdMap`) REFERENCES `custom_tag`(`tagId`) ON UPDATE CASCADE ON DELETE CASCADE )",
            "CREATE INDEX IF NOT EXISTS `index_checkInTagMap_tagIdMap` ON `checkInTagMap` (`tagIdMap`)",
            "CREATE TABLE IF NOT EXISTS `your_quotes` (`id_quote` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, `created_at` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `custom_bookmark_tool` (`tool_id` TEXT NOT NULL, `theme` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `role` TEXT NOT NULL, `strengths` TEXT NOT NULL, `image` TEXT NOT NULL, `moment_captions` TEXT NOT NULL, `moment_media` TEXT NOT NULL, `negative_statements` TEXT NOT NULL, `placeholder` TEXT NOT NULL, PRIMARY KEY(`tool_id`, `theme`))",
            "CREATE TABLE IF NOT EXISTS `CheckInHealthData` (`checkInId` INTEGER NOT NULL, `sleepTime` INTEGER NOT NULL, `exerciseTime` INTEGER NOT NULL, `stepsData` INTEGER NOT NULL, PRIMARY KEY(`checkInId`), FOREIGN KEY(`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE TABLE IF NOT EXISTS `wellbeing_survey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `last_sync_date` INTEGER, `is_deleted` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `wellbeing_survey_score` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wellbeing_survey_id` INTEGER NOT NULL, `mood_name` TEXT NOT NULL, `score` INTEGER NOT NULL, FOREIGN KEY(`wellbeing_survey_id`) REFERENCES `wellbeing_survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
    }
}
