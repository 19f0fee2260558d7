/*
 * Room migration from 23 to 24 that rebuilds DailyData. It turns sleepHours into sleepTime
 * measured in minutes, capped at 720, and copies exerciseMinutes into exerciseTime.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class DailyDataSleepMigration {

    public static final Migration migration23To24;

    static {
        migration23To24 = new Migration(23, 24) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // The UPDATE rewrites sleepHours in place before the copy, so the copied value is
                // already in minutes. For example, 7 becomes 420, and 14 would be 840 but is
                // capped at 720. A NULL sleepHours stays NULL, because the scalar MIN returns NULL
                // when any argument is NULL.
                SqlBatch.execAll(db,
                        "CREATE TABLE IF NOT EXISTS `DailyData_temp` (`id` TEXT NOT NULL PRIMARY KEY, \n`createdAt` INTEGER NOT NULL, `sleepTime` INTEGER, `exerciseTime` INTEGER)              ",
                        "UPDATE `DailyData` SET `sleepHours` = MIN(sleepHours * 60, 720)",
                        "INSERT OR IGNORE INTO `DailyData_temp` (`id`, `createdAt`, `sleepTime`, `exerciseTime`) SELECT \n`id`, `createdAt`, `sleepHours`, `exerciseMinutes` FROM `DailyData`   ",
                        "DROP TABLE `DailyData`");
                db.execSQL("ALTER TABLE `DailyData_temp` RENAME TO `DailyData`");
            }
        };
    }
}
