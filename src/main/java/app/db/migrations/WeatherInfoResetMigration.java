/*
 * Room migration from 17 to 18. It discards all weatherInfo rows, removes the uuid index on
 * checkIns, and recreates weatherInfo empty, with a foreign key on checkInId that takes no action
 * on update or delete.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WeatherInfoResetMigration {

    public static final Migration migration17To18;

    static {
        migration17To18 = new Migration(17, 18) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // This DROP has no IF EXISTS, so a database that lacks weatherInfo fails at this
                // step. Every stored weather row is lost.
                db.execSQL("DROP TABLE `weatherInfo`");
                // IF EXISTS lets this step succeed whether or not the index was ever created.
                db.execSQL("DROP INDEX IF EXISTS index_checkIns_uuid");
                db.execSQL("CREATE TABLE IF NOT EXISTS `weatherInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`createdAt` INTEGER NOT NULL, `weatherType` TEXT, `weatherId` INTEGER, `temp` REAL,\n`visibility` INTEGER, `windGust` REAL, `checkInId` INTEGER NOT NULL, `humidity` INTEGER,\n`clouds` INTEGER, `windSpeed` REAL,\nFOREIGN KEY (`checkInId`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)");
            }
        };
    }
}
