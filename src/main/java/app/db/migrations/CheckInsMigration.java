/*
 * Room migration from 13 to 14 that rebuilds checkIns to add a NOT NULL dailyDataId column, filled
 * from each row's createdAt. It uses a create, copy, drop and rename sequence, because SQLite
 * cannot add a NOT NULL column without a default to a table that already has rows.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class CheckInsMigration {

    public static final Migration migration13To14;

    static {
        migration13To14 = new Migration(13, 14) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // dailyDataId is derived by reading createdAt as Unix seconds and formatting it as
                // a local calendar date. For example, 86400 gives '1970-01-02' in a UTC zone, so
                // check-ins made on the same local day get the same id. The drop and the rename
                // must follow the copy.
                SqlBatch.execAll(db,
                        "CREATE TABLE `checkIns_tmp` (`id` INTEGER NOT NULL PRIMARY KEY, `moodId` TEXT NOT NULL, `secondMoodId` TEXT, \n`uuid` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `comment` TEXT NOT NULL, \n`photoUri` TEXT NOT NULL, `audioRecordUri` TEXT NOT NULL, `dailyDataId` TEXT NOT NULL)",
                        "INSERT INTO `checkIns_tmp` (`id`, `moodId`, `secondMoodId`, `uuid`, `createdAt`, `comment`, `photoUri`, `audioRecordUri`, `dailyDataId`) \nSELECT `id`, `moodId`, `secondMoodId`, `uuid`, `createdAt`, `comment`, `photoUri`, `audioRecordUri`, \nstrftime('%Y-%m-%d', createdAt, 'unixepoch', 'localtime') FROM `checkIns`    ",
                        "DROP TABLE `checkIns`", "ALTER TABLE `checkIns_tmp` RENAME TO `checkIns`");
            }
        };
    }
}
