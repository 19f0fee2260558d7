/*
 * Room migration from 15 to 16 that replaces custom_tag with an empty table keyed by an
 * autoincrement id. It seeds sixteen default tags: five of type where, six of type what and five
 * of type who. It then adds any tag pair still used by old check-ins. Old custom_tag rows are
 * dropped rather than copied, so only the defaults and pairs found in checkInTags remain after the
 * migration.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class CustomTagSeedMigration {

    public static final Migration migration15To16;

    static {
        migration15To16 = new Migration(15, 16) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // The unique index on (name, type) is created after the rename, so it belongs to
                // the table under its final name. The plain INSERTs below have no OR IGNORE, so a
                // repeated pair in the seed list would make the migration throw. The list must
                // stay free of duplicates.
                SqlBatch.execAll(db,
                        "CREATE TABLE `tmp_custom_tag`(\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `name` TEXT NOT NULL,\n    `type` TEXT NOT NULL\n)",
                        "DROP TABLE `custom_tag`", "ALTER TABLE `tmp_custom_tag` RENAME TO `custom_tag`",
                        "CREATE UNIQUE INDEX index_custom_tag ON `custom_tag`(`name`, `type`)");
                SqlBatch.execAll(db, "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Outside', 'where')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Commuting', 'where')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('School', 'where')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Work', 'where')");
                SqlBatch.execAll(db, "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Home', 'where')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Driving', 'what')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Resting', 'what')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Hobbies', 'what')");
                SqlBatch.execAll(db, "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Fitness', 'what')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Hanging Out', 'what')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Eating', 'what')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Pets', 'who')");
                // All defaults must be inserted before the carry-over query that follows. Its LEFT
                // JOIN keeps only checkInTags pairs with no match in custom_tag, and DISTINCT
                // collapses repeated pairs, so neither a default nor a repeat can violate the
                // unique index.
                SqlBatch.execAll(db, "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Co-Workers', 'who')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Family', 'who')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('Friends', 'who')",
                        "INSERT INTO `custom_tag`(`name`, `type`) VALUES('By Myself', 'who')");
                // Carry over tags from existing check-ins that are not among the defaults.
                db.execSQL("INSERT INTO `custom_tag`(`name`, `type`)\nSELECT DISTINCT ct.name, ct.type FROM checkInTags ct\nLEFT JOIN custom_tag t ON ct.name = t.name AND ct.type = t.type\nWHERE t.name IS NULL");
            }
        };
    }
}
