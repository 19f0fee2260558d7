package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration script to support multiple health data registers.
 * <br>
 * This migration copies the columns {@code exerciseTime} and {@code sleepTime} of
 * {@code DailyData} to the latest checkIn of each day
 */
public final class CheckInHealthDataMigrationImpl extends Migration {

    public CheckInHealthDataMigrationImpl() {
        super(32, 33);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {


        // checkInId is both the key and the foreign key, so each check-in has at most one health
        // row, and that row is removed with its check-in.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInHealthData`(\n" +
                "    `checkInId` INTEGER PRIMARY KEY NOT NULL,\n" +
                "    `sleepTime` INTEGER NOT NULL,\n" +
                "    `exerciseTime` INTEGER NOT NULL,\n" +
                "    FOREIGN KEY('checkInId') REFERENCES `checkIns`(`id`) ON DELETE CASCADE\n" +
                ")");

        // Per day, only the check-in with the highest id gets that day's values. Missing values
        // become 0. The inner join skips days that have no DailyData row.
        db.execSQL("INSERT INTO 'CheckInHealthData' ('checkInId', 'exerciseTime', 'sleepTime')\n" +
                "WITH filter_checkins as (SELECT MAX(ch.id) ids, ch.dailyDataId FROM checkIns ch GROUP BY ch.dailyDataId) \n" +
                "SELECT filter_checkins.ids, IFNULL(daily.exerciseTime, 0), IFNULL(daily.sleepTime, 0) FROM filter_checkins INNER JOIN DailyData daily ON daily.id = filter_checkins.dailyDataId"
        );
    }
}
