/*
 * Declares the app's Room database: its DAO getters, one shared instance per process, and the
 * hand-written schema steps from version 6 onward. getInstance builds that instance under a lock,
 * registering every step returned by migrations() and a Converters object made from the caller's
 * Moshi. When an older database file is opened, Room chains the registered steps whose start and
 * end versions lead from the stored version to the current one, running each step's SQL in turn.
 * Some steps are defined inline in the companion, and the rest come from the imported migration
 * objects.
 */
package org.lanmenia.telviren.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.converter.Converters
import com.squareup.moshi.Moshi
import app.data.dao.AiInsightDao
import app.data.dao.CheckInDao
import app.data.dao.CheckInHealthDataDao
import app.data.dao.CustomBookmarkToolDao
import app.data.dao.CustomTagDao
import app.data.dao.Marker
import app.data.dao.MoodCompletedDao
import app.data.dao.MoodDao
import app.data.dao.OpenAIMessageDao
import app.data.dao.PopupDao
import app.data.dao.ReflectTakeAwayDao
import app.data.dao.ReminderDao
import app.data.dao.StrategyDao
import app.data.dao.UserJourneyStepDao
import app.data.dao.WeatherInfoDao
import app.data.dao.WellbeingSurveyDao
import app.data.dao.WellbeingSurveyScoreDao
import app.data.dao.YourQuotesDao
import app.db.migrations.AddStepsDataColumnMigration
import app.db.migrations.AddStrategyShortDescriptionMigration
import app.db.migrations.BookmarkToolAndQuotesMigration
import app.db.migrations.CheckInHealthDataBackfillMigration
import app.db.migrations.CheckInHealthDataMigration
import app.db.migrations.CheckInTagMapMigration
import app.db.migrations.CheckInsMigration
import app.db.migrations.CustomBookmarkToolMigration
import app.db.migrations.CustomTagSeedMigration
import app.db.migrations.DailyDataIdMigration
import app.db.migrations.DailyDataSleepMigration
import app.db.migrations.MoodDescriptionsFixMigration
import app.db.migrations.MoodDescriptionsMigration
import app.db.migrations.MoodSeeds
import app.db.migrations.MoodsDeletedMigration
import app.db.migrations.ReminderTypeMigration
import app.db.migrations.UserJourneyStepMigration
import app.db.migrations.WeatherInfoResetMigration
import app.db.migrations.WeatherInfoTempMigration
import app.db.migrations.WellbeingSurveyMigration
import app.db.migrations.ZendaRixAndGratefulMomentMigration

/**
 * Room generates the implementation of this class, including the body of each abstract DAO getter,
 * and Room.databaseBuilder loads it by class. Callers get DAOs only through an instance returned
 * by getInstance.
 */
abstract class Database : RoomDatabase() {

    abstract fun aiInsightDao(): AiInsightDao
    abstract fun checkInDao(): CheckInDao
    abstract fun checkInHealthDataDao(): CheckInHealthDataDao
    abstract fun customBookmarkToolDao(): CustomBookmarkToolDao
    abstract fun customTagDao(): CustomTagDao
    abstract fun markerDao(): Marker
    abstract fun moodCompletedDao(): MoodCompletedDao
    abstract fun moodDao(): MoodDao
    abstract fun openAIMessageDao(): OpenAIMessageDao
    abstract fun popupDao(): PopupDao
    abstract fun reflectTakeAwayDao(): ReflectTakeAwayDao
    abstract fun reminderDao(): ReminderDao
    abstract fun strategyDao(): StrategyDao
    abstract fun userJourneyStepDao(): UserJourneyStepDao
    abstract fun weatherInfoDao(): WeatherInfoDao
    abstract fun wellbeingSurveyDao(): WellbeingSurveyDao
    abstract fun wellbeingSurveyScoreDao(): WellbeingSurveyScoreDao
    abstract fun yourQuotesDao(): YourQuotesDao

    companion object {
        // Shared database instance.
        @Volatile
        @JvmField
        var instance: Database? = null

        /**
         * IF NOT EXISTS makes this step a no-op rather than an error when the reminder table is
         * already there.
         */
        @JvmField
        val migration6To7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("\n                    CREATE TABLE IF NOT EXISTS `reminder` \n                    (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL)\n                    ")
            }
        }

        @JvmField
        val migration7To8 = object : Migration(7, 8) {
            // This step is empty but must stay registered. Without a 7 to 8 step, Room finds no
            // path across that version and fails to open the database, because no destructive
            // fallback is set in getInstance.
            override fun migrate(db: SupportSQLiteDatabase) {
                // No schema changes in this version.
            }
        }

        @JvmField
        val migration8To9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Every strategy row is wiped first, so the table is empty when the new column
                // arrives. SQLite requires a default when a NOT NULL column is added to an
                // existing table, which is why the ALTER supplies one.
                db.execSQL("DELETE FROM `strategy`")
                db.execSQL("ALTER TABLE `strategy` ADD COLUMN `chapters` VARCHAR NOT NULL DEFAULT \"\"")
            }
        }

        @JvmField
        val migration9To10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable, so existing check-ins get NULL for secondMoodId.
                db.execSQL("ALTER TABLE `checkIns` ADD COLUMN `secondMoodId` TEXT")
            }
        }

        @JvmField
        val migration11To12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Popup rows are keyed by a text id, and each row carries a last-seen time and a
                // view count.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Popup` (`id` TEXT NOT NULL PRIMARY KEY, `lastSeenAt` INTEGER NOT NULL, `views` INTEGER NOT NULL)")
            }
        }

        @JvmField
        val migration12To13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // sleepHours and exerciseMinutes are both nullable, so a day's row can hold one
                // value without the other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DailyData` (`id` TEXT NOT NULL PRIMARY KEY, \n`createdAt` INTEGER NOT NULL, `sleepHours` INTEGER, `exerciseMinutes` INTEGER)")
            }
        }

        @JvmField
        val migration14To15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Because name is the primary key, two custom tags cannot share a name even if
                // their types differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS `custom_tag`(\n    `name` TEXT NOT NULL PRIMARY KEY,\n    `type` TEXT NOT NULL\n)")
            }
        }

        @JvmField
        val migration16To17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The checkInId foreign key uses NO ACTION. With SQLite foreign-key enforcement
                // on, deleting a check-in that still has weather rows fails instead of cascading.
                db.execSQL("CREATE TABLE IF NOT EXISTS `weatherInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`createdAt` INTEGER NOT NULL, `weatherType` TEXT, `weatherId` INTEGER, `temp` REAL,\n`visibility` INTEGER, `windGust` REAL, `checkInId` INTEGER NOT NULL, `humidity` INTEGER,\n`clouds` INTEGER, `windSpeed` REAL,\nFOREIGN KEY (`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)")
            }
        }

        @JvmField
        val migration18To19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This step removes every mood row and inserts none. Any moods present afterwards
                // come from later steps or from app code.
                db.execSQL("DELETE FROM `moods`")
            }
        }

        @JvmField
        val migration19To20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing check-ins get NULL for lastSurveySyncAt.
                db.execSQL("ALTER TABLE `checkIns` ADD COLUMN `lastSurveySyncAt` INTEGER NULL")
            }
        }

        @JvmField
        val migration26To27 = object : Migration(26, 27) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The update matches a single mood by its fixed id. If no such row exists, nothing
                // changes and the step still succeeds.
                db.execSQL("UPDATE `moods` SET description='feeling positive, like things are just fine', name='good' \nWHERE id='c2c56acf-12f1-4867-bc7d-fa8457d8b9d0'")
            }
        }

        /**
         * Room opens the file by this name. Changing it would open a new, empty database instead
         * of migrating the existing one.
         */
        const val DATABASE_NAME = "telviren_database"

        /** Every hand-written step, oldest first; 38 to 41 are the automatic ones of Database_Impl. */
        @JvmStatic
        fun migrations(): Array<Migration> = arrayOf(
            migration6To7, migration7To8, migration8To9, migration9To10,
            UserJourneyStepMigration.migration10To11, migration11To12, migration12To13,
            CheckInsMigration.migration13To14, migration14To15, CustomTagSeedMigration.migration15To16,
            migration16To17, WeatherInfoResetMigration.migration17To18, migration18To19, migration19To20,
            WeatherInfoTempMigration.migration20To21, CheckInTagMapMigration.migration21To22,
            MoodsDeletedMigration.migration22To23, DailyDataSleepMigration.migration23To24,
            ReminderTypeMigration.migration24To25, MoodDescriptionsMigration.MIGRATION_25_26, migration26To27,
            DailyDataIdMigration.MIGRATION_27_28, BookmarkToolAndQuotesMigration.MIGRATION_28_29,
            ZendaRixAndGratefulMomentMigration.MIGRATION_29_30, CustomBookmarkToolMigration.MIGRATION_30_31,
            MoodDescriptionsFixMigration.MIGRATION_31_32, CheckInHealthDataMigration.MIGRATION_32_33,
            AddStepsDataColumnMigration.MIGRATION_33_34, WellbeingSurveyMigration.MIGRATION_34_35,
            CheckInHealthDataBackfillMigration.MIGRATION_35_36, AddStrategyShortDescriptionMigration.MIGRATION_36_37,
            MoodSeeds.seeder,
        )

        /**
         * Opens the app's database once per process and hands out that one instance. The
         * converters need the app's Moshi, so Room is given them ready-made.
         */
        @JvmStatic
        fun getInstance(context: Context, moshi: Moshi): Database =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building a second instance. applicationContext is used so the singleton
                // never holds an Activity. build() does not open the file: Room creates or
                // migrates it on first access, so a failing step surfaces at the first DAO call.
                instance ?: Room.databaseBuilder(context.applicationContext, Database::class.java, DATABASE_NAME)
                    .addMigrations(*migrations())
                    .addTypeConverter(Converters(moshi))
                    .build()
                    .also { instance = it }
            }
    }
}
