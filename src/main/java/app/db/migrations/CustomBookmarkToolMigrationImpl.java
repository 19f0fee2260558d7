package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class CustomBookmarkToolMigrationImpl extends a_2 {

    public CustomBookmarkToolMigrationImpl() {
        super(30, 31);
    }

    @Override
    public void a(c_2 db) {
        // Repeats the columns of the three tables dropped below in one table keyed by tool_id and
        // theme.
        db.v("CREATE TABLE IF NOT EXISTS `custom_bookmark_tool`(\n" +
                "    `tool_id` VARCHAR NOT NULL,\n" +
                "    `theme` VARCHAR NOT NULL,\n" +
                "    `created_at` INTEGER NOT NULL,\n" +
                "    `is_favorite` INTEGER DEFAULT 0 NOT NULL,\n" +
                "    `role` VARCHAR NOT NULL,\n" +
                "    `strengths` VARCHAR NOT NULL,\n" +
                "    `image` VARCHAR NOT NULL,\n" +
                "    `display_name` VARCHAR NOT NULL,                \n" +
                "    `moment_media` TEXT NOT NULL,\n" +
                "    `moment_captions` TEXT NOT NULL,\n" +
                "    `negative_statements` TEXT NOT NULL,\n" +
                "    `placeholder` TEXT NOT NULL,\n" +
                "    PRIMARY KEY (`tool_id`, `theme`)\n" +
                ")");
        // These DROP statements have no IF EXISTS, so all three tables must exist here, as
        // versions 29 and 30 ensure.
        db.v("DROP TABLE `gratefulMoment`");
        db.v("DROP TABLE `best_selfie`");
        db.v("DROP TABLE `book_mark_tool`");
    }
}
