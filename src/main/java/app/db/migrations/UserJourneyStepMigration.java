/*
 * Room migration from 10 to 11 that rebuilds UserJourneyStep to add a nullable watchedAt column.
 * It uses a create, copy, drop and rename sequence.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class UserJourneyStepMigration {

    public static final Migration migration10To11;

    static {
        migration10To11 = new Migration(10, 11) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // watchedAt is left out of the copy, so every migrated step has NULL there. The
                // other columns are copied one to one, and step stays the primary key. The old
                // table is dropped only after the copy succeeds.
                SqlBatch.execAll(db,
                        "CREATE TABLE `UserJourneyStep_tmp` (`step` INTEGER NOT NULL PRIMARY KEY, `createdAt` INTEGER NOT NULL, \n`completedAt` INTEGER NOT NULL, `watchedAt` INTEGER, `displayModal` INTEGER NOT NULL, `metadata` TEXT NOT NULL)",
                        "INSERT INTO `UserJourneyStep_tmp` (`step`, `createdAt`, `completedAt`, `displayModal`, `metadata`) SELECT `step`, `createdAt`, \n`completedAt`, `displayModal`, `metadata`  FROM `UserJourneyStep`    ",
                        "DROP TABLE `UserJourneyStep`", "ALTER TABLE `UserJourneyStep_tmp` RENAME TO `UserJourneyStep`");
            }
        };
    }
}
