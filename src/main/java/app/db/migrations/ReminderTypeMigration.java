package app.db.migrations;

import migration.SchemaMigration;
import sqlite.DatabaseConnection;
import sqlutil.SqlBatch;

public final class ReminderTypeMigration {

    public static final SchemaMigration migration24To25;

    static {
        migration24To25 = new SchemaMigration(24, 25) {
            @Override
            public final void migrate(DatabaseConnection db) {
                // type is not copied, so every existing reminder gets the default 'NORMAL'. Ids
                // are copied, so references to them still match.
                SqlBatch.execAll(db,
                        "CREATE TABLE IF NOT EXISTS `reminder_temp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \n`time` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'NORMAL')              ",
                        "INSERT INTO `reminder_temp` (`id`, `time`) SELECT \n`id`, `time` FROM `reminder`   ",
                        "DROP TABLE `reminder`", "ALTER TABLE `reminder_temp` RENAME TO `reminder`");
            }
        };
    }
}
