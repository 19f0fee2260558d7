package org.lanmenia.telviren.data.local

import F5.p_2
import G5.a_2
import K5.c_2
import dao.AiInsightDao
import app.data.dao.CheckInDao
import app.data.dao.CheckInHealthDataDao
import app.data.dao.CustomBookmarkToolDao
import dao.CustomTagDao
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

abstract class Database : p_2() {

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

        @JvmField
        val migration6To7 = object : a_2(6, 7) {
            override fun a(db: c_2) {
                // IF NOT EXISTS lets this step run on a database that already has the table.
                db.v("\n                    CREATE TABLE IF NOT EXISTS `reminder` \n                    (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL)\n                    ")
            }
        }

        /**
         * Kept with an empty body so a step still exists between versions 7 and 8.
         */
        @JvmField
        val migration7To8 = object : a_2(7, 8) {
            override fun a(db: c_2) {
                // No schema changes in this version.
            }
        }

        @JvmField
        val migration8To9 = object : a_2(8, 9) {
            override fun a(db: c_2) {
                // Every strategy row is deleted first, so no existing row keeps the empty default
                // for chapters.
                db.v("DELETE FROM `strategy`")
                // SQLite requires a default value when adding a NOT NULL column.
                db.v("ALTER TABLE `strategy` ADD COLUMN `chapters` VARCHAR NOT NULL DEFAULT \"\"")
            }
        }

        @JvmField
        val migration9To10 = object : a_2(9, 10) {
            override fun a(db: c_2) {
                // Nullable, so existing check-ins get NULL here.
                db.v("ALTER TABLE `checkIns` ADD COLUMN `secondMoodId` TEXT")
            }
        }

        @JvmField
        val migration11To12 = object : a_2(11, 12) {
            override fun a(db: c_2) {
                db.v("CREATE TABLE IF NOT EXISTS `Popup` (`id` TEXT NOT NULL PRIMARY KEY, `lastSeenAt` INTEGER NOT NULL, `views` INTEGER NOT NULL)")
            }
        }

        @JvmField
        val migration12To13 = object : a_2(12, 13) {
            override fun a(db: c_2) {
                db.v("CREATE TABLE IF NOT EXISTS `DailyData` (`id` TEXT NOT NULL PRIMARY KEY, \n`createdAt` INTEGER NOT NULL, `sleepHours` INTEGER, `exerciseMinutes` INTEGER)")
            }
        }

        @JvmField
        val migration14To15 = object : a_2(14, 15) {
            override fun a(db: c_2) {
                db.v("CREATE TABLE IF NOT EXISTS `custom_tag`(\n    `name` TEXT NOT NULL PRIMARY KEY,\n    `type` TEXT NOT NULL\n)")
            }
        }

        @JvmField
        val migration16To17 = object : a_2(16, 17) {
            override fun a(db: c_2) {
                // With NO ACTION and SQLite foreign-key enforcement on, deleting a check-in that
                // still has weather rows fails.
                db.v("CREATE TABLE IF NOT EXISTS `weatherInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`createdAt` INTEGER NOT NULL, `weatherType` TEXT, `weatherId` INTEGER, `temp` REAL,\n`visibility` INTEGER, `windGust` REAL, `checkInId` INTEGER NOT NULL, `humidity` INTEGER,\n`clouds` INTEGER, `windSpeed` REAL,\nFOREIGN KEY (`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)")
            }
        }

        @JvmField
        val migration18To19 = object : a_2(18, 19) {
            override fun a(db: c_2) {
                // Removes every mood row.
                db.v("DELETE FROM `moods`")
            }
        }

        @JvmField
        val migration19To20 = object : a_2(19, 20) {
            override fun a(db: c_2) {
                // Existing check-ins get NULL.
                db.v("ALTER TABLE `checkIns` ADD COLUMN `lastSurveySyncAt` INTEGER NULL")
            }
        }

        @JvmField
        val migration26To27 = object : a_2(26, 27) {
            override fun a(db: c_2) {
                // Touches only the row with this id; if that row is absent, nothing changes.
                db.v("UPDATE `moods` SET description='feeling positive, like things are just fine', name='good' \nWHERE id='c2c56acf-12f1-4867-bc7d-fa8457d8b9d0'")
            }
        }
    }
}
