/*
 * Room migration from 20 to 21 that rebuilds weatherInfo so its checkInId foreign key cascades
 * updates and deletes from checkIns. The table layout and columns stay the same. It uses a create,
 * copy, drop and rename sequence.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class WeatherInfoTempMigration {

    public static final Migration migration20To21;

    static {
        migration20To21 = new Migration(20, 21) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // Only rows whose checkInId still matches an existing check-in are copied, so
                // every carried-over row satisfies the new foreign key. For example, a weather row
                // pointing at a deleted check-in 7 is dropped. Copying id keeps each row's key
                // unchanged.
                SqlBatch.execAll(db,
                        "CREATE TABLE IF NOT EXISTS `weatherInfo_temp`(\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n    `createdAt` INTEGER NOT NULL, \n    `weatherType` TEXT, \n    `weatherId` INTEGER, \n    `temp` REAL,\n    `visibility` INTEGER, \n    `windGust` REAL, \n    `checkInId` INTEGER NOT NULL, \n    `humidity` INTEGER,\n    `clouds` INTEGER, \n    `windSpeed` REAL,\nFOREIGN KEY (`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE)",
                        "INSERT INTO `weatherInfo_temp` (\n    `id`, `createdAt`, `weatherType`, `weatherId`, `temp`, `visibility`, \n    `windGust`, `checkInId`, `humidity`, `clouds`, `windSpeed`\n) SELECT \n    `id`, `createdAt`, `weatherType`, `weatherId`, `temp`, `visibility`, \n    `windGust`, `checkInId`, `humidity`, `clouds`, `windSpeed`\nFROM weatherInfo WHERE `checkInId` IN (SELECT id FROM `checkIns`)",
                        "DROP TABLE `weatherInfo`", "ALTER TABLE `weatherInfo_temp` RENAME TO `weatherInfo`");
            }
        };
    }
}
