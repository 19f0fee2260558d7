/*
 * Room migration from 24 to 25 that rebuilds reminder with a new type column. It uses a create,
 * copy, drop and rename sequence.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class ReminderTypeMigration {

    public static final Migration migration24To25;

    static {
        migration24To25 = new Migration(24, 25) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // Only id and time are copied, so every existing reminder takes the 'NORMAL'
                // default and keeps its key. The rename can happen only after the drop frees the
                // name reminder.
                SqlBatch.execAll(db,
                        "CREATE TABLE IF NOT EXISTS `reminder_temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`time` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'NORMAL')              ",
                        "INSERT INTO `reminder_temp` (`id`, `time`) SELECT \n`id`, `time` FROM `reminder`   ",
                        "DROP TABLE `reminder`", "ALTER TABLE `reminder_temp` RENAME TO `reminder`");
            }
        };
    }
}
