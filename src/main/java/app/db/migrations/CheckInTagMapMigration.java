/*
 * Room migration from schema 21 to 22 that rebuilds custom_tag with a tagId key and a createdAt
 * column, seeds it with default tags, merges in the old tags, and then builds checkInTagMap, a
 * join table linking check-ins to tags. The order of statements matters. The new table must exist
 * and be filled before the old one is dropped and the copy is renamed. custom_tag must also carry
 * its final name before checkInTagMap's foreign key and the join query refer to it.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class CheckInTagMapMigration {

    /**
     * Migration for versions 21 to 22, built once in the static block when the class loads.
     */
    public static final Migration migration21To22;

    static {
        migration21To22 = new Migration(21, 22) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // The unique index on (name, type) is created before any insert, so each INSERT OR
                // IGNORE below skips a pair that already exists instead of failing. For example, a
                // second ('Work', 'where') row would be dropped without error.
                SqlBatch.execAll(db,
                        "CREATE TABLE `tmp_custom_tag`(\n    `tagId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `name` TEXT NOT NULL,\n    `type` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL\n)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS index_custom_tag ON `tmp_custom_tag`(`name`, `type`)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`) \nVALUES('Work', 'where', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Home', 'where', CURRENT_TIMESTAMP)");
                SqlBatch.execAll(db,
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`) \nVALUES('School', 'where', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Commuting', 'where', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Outside', 'where', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Eating', 'what', CURRENT_TIMESTAMP)");
                SqlBatch.execAll(db,
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Hanging Out', 'what', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Fitness', 'what', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Hobbies', 'what', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Resting', 'what', CURRENT_TIMESTAMP)");
                SqlBatch.execAll(db,
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Driving', 'what', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('By Myself', 'who', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Friends', 'who', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Family', 'who', CURRENT_TIMESTAMP)");
                // Old custom_tag rows are copied after the defaults, so a user tag equal to a
                // default is ignored and the default row keeps its tagId. Only name and type are
                // read from the old table, and createdAt is set to CURRENT_TIMESTAMP for every
                // copied row. The old table can be dropped only after this copy.
                SqlBatch.execAll(db,
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Co-Workers', 'who', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag`(`name`, `type`, `createdAt`)\nVALUES('Pets', 'who', CURRENT_TIMESTAMP)",
                        "INSERT OR IGNORE INTO `tmp_custom_tag` (`name`, `type`, `createdAt`) SELECT \n`name`, `type`, CURRENT_TIMESTAMP FROM `custom_tag`   ",
                        "DROP TABLE `custom_tag`");
                // The rename must come before checkInTagMap is created, because its foreign key
                // names custom_tag. The index on tagIdMap covers lookups from the tag side, since
                // the primary key starts with checkInIdMap. The final insert matches each
                // checkInTags row to a tag by both name and type. The inner join leaves out rows
                // with no matching tag, and INSERT OR IGNORE drops repeats of a (check-in, tag)
                // pair that the primary key forbids.
                SqlBatch.execAll(db, "ALTER TABLE `tmp_custom_tag` RENAME TO `custom_tag`",
                        "CREATE TABLE `checkInTagMap`(\n    `checkInIdMap` INTEGER NOT NULL,\n    `tagIdMap` INTEGER NOT NULL,\n    PRIMARY KEY('checkInIdMap','tagIdMap'),\n    FOREIGN KEY('checkInIdMap') REFERENCES `checkIns`(`id`) ON UPDATE CASCADE ON DELETE CASCADE,\n    FOREIGN KEY('tagIdMap') REFERENCES `custom_tag`(`tagId`) ON UPDATE CASCADE ON DELETE CASCADE\n)",
                        "CREATE INDEX IF NOT EXISTS index_checkInTagMap ON `checkInTagMap`(`tagIdMap`)",
                        "INSERT OR IGNORE INTO `checkInTagMap`(`checkInIdMap`, `tagIdMap`)\nSELECT t.checkInId, ct.tagId FROM `checkInTags` t\nINNER JOIN `custom_tag` ct ON t.name = ct.name AND t.type = ct.type               ");
            }
        };
    }
}
