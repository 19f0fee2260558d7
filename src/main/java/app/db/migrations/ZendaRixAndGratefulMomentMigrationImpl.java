package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class ZendaRixAndGratefulMomentMigrationImpl extends a_2 {

    public ZendaRixAndGratefulMomentMigrationImpl() {
        super(29, 30);
    }

    @Override
    public void a(c_2 db) {
        // Both tables here last only until version 31. CustomBookmarkToolMigrationImpl drops them
        // after creating custom_bookmark_tool, and it does not carry their rows over.
        db.v("CREATE TABLE IF NOT EXISTS `best_selfie`(\n" +
                "    `id_best_selfie` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `role` VARCHAR NOT NULL,\n" +
                "    `strengths` VARCHAR NOT NULL,\n" +
                "    `image` VARCHAR NOT NULL,\n" +
                "     `created_at` INTEGER NOT NULL\n" +
                ")");

        // The trailing spaces after display_name are only whitespace inside the statement.
        db.v("CREATE TABLE IF NOT EXISTS `gratefulMoment`(\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `display_name` VARCHAR NOT NULL,                \n" +
                "    `created_at` INTEGER NOT NULL,\n" +
                "    `moment_media` TEXT NOT NULL,\n" +
                "    `moment_captions` TEXT NOT NULL\n" +
                ")");
    }
}
