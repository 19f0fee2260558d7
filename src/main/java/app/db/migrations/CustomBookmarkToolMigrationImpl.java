/*
 * Moves schema 30 to 31 by merging bookmarks, best selfies and grateful moments into one
 * custom_bookmark_tool table. migrate creates the table, copies the three sources with INSERT ...
 * SELECT, and only then drops them, so every source row is read before any source disappears.
 * Every copied row gets is_favorite 1.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CustomBookmarkToolMigrationImpl extends Migration {

    public CustomBookmarkToolMigrationImpl() {
        super(30, 31);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Rows are keyed by the tool_id and theme pair, so a tool id may appear once per theme. A
        // repeated pair makes a plain INSERT fail and stops the migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `custom_bookmark_tool`(\n" +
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
        // The rows of the three tables move over first: bookmarks as saved tools, each selfie and
        // moment as a saved tool of its theme, with the lists that table lacks empty.
        db.execSQL("INSERT INTO `custom_bookmark_tool` (`tool_id`, `theme`, `created_at`, `is_favorite`, `role`, `strengths`, `image`, `display_name`, `moment_media`, `moment_captions`, `negative_statements`, `placeholder`) " +
                "SELECT `id_tool`, `theme`, `created_at`, 1, '', '[]', '', '', '[]', '[]', '[]', '' FROM `book_mark_tool`");
        // The integer id is joined to a prefix, so selfie 7 becomes tool_id best_selfie_7 under
        // theme BEST_SELFIE. Moments below use best_moment_ and BEST_MOMENT.
        db.execSQL("INSERT INTO `custom_bookmark_tool` (`tool_id`, `theme`, `created_at`, `is_favorite`, `role`, `strengths`, `image`, `display_name`, `moment_media`, `moment_captions`, `negative_statements`, `placeholder`) " +
                "SELECT 'best_selfie_' || `id_best_selfie`, 'BEST_SELFIE', `created_at`, 1, `role`, `strengths`, `image`, '', '[]', '[]', '[]', '' FROM `best_selfie`");
        // Moment media and captions move across as stored; only negative_statements starts as an
        // empty list.
        db.execSQL("INSERT INTO `custom_bookmark_tool` (`tool_id`, `theme`, `created_at`, `is_favorite`, `role`, `strengths`, `image`, `display_name`, `moment_media`, `moment_captions`, `negative_statements`, `placeholder`) " +
                "SELECT 'best_moment_' || `id`, 'BEST_MOMENT', `created_at`, 1, '', '[]', '', `display_name`, `moment_media`, `moment_captions`, '[]', '' FROM `gratefulMoment`");
        // None of the three dropped tables declares a foreign key, so the drop order does not
        // matter.
        db.execSQL("DROP TABLE `gratefulMoment`");
        db.execSQL("DROP TABLE `best_selfie`");
        db.execSQL("DROP TABLE `book_mark_tool`");
    }
}
