/*
 * Moves schema 29 to 30 by creating two tables with autoincrement integer keys, best_selfie and
 * gratefulMoment, each with an integer created_at. No rows are copied or changed, and IF NOT
 * EXISTS keeps any existing table of the same name.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ZendaRixAndGratefulMomentMigrationImpl extends Migration {

    public ZendaRixAndGratefulMomentMigrationImpl() {
        super(29, 30);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Both tables here last only until version 31. CustomBookmarkToolMigrationImpl drops them
        // after copying their rows into custom_bookmark_tool.
        db.execSQL("CREATE TABLE IF NOT EXISTS `best_selfie`(\n" +
                "    `id_best_selfie` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `role` VARCHAR NOT NULL,\n" +
                "    `strengths` VARCHAR NOT NULL,\n" +
                "    `image` VARCHAR NOT NULL,\n" +
                "     `created_at` INTEGER NOT NULL\n" +
                ")");

        // moment_media and moment_captions are TEXT, and the version 31 copy moves them unchanged
        // into same-named TEXT columns of custom_bookmark_tool.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gratefulMoment`(\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `display_name` VARCHAR NOT NULL,                \n" +
                "    `created_at` INTEGER NOT NULL,\n" +
                "    `moment_media` TEXT NOT NULL,\n" +
                "    `moment_captions` TEXT NOT NULL\n" +
                ")");
    }
}
