/*
 * Moves schema 28 to 29 by creating two empty tables: bookmarked tools keyed by tool and theme
 * together, and user quotes with autoincrement ids. Nothing is copied, and IF NOT EXISTS keeps any
 * table that already exists.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class BookmarkToolAndQuotesMigrationImpl extends Migration {

    public BookmarkToolAndQuotesMigrationImpl() {
        super(28, 29);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The composite key allows one bookmark per tool and theme pair. The version 30 to 31
        // migration copies these rows into custom_bookmark_tool and then drops this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book_mark_tool`(\n" +
                "    `id_tool` VARCHAR NOT NULL,\n" +
                "    `theme` VARCHAR NOT NULL,\n" +
                "    `created_at` INTEGER NOT NULL,\n" +
                "    PRIMARY KEY (`id_tool`, `theme`)\n" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `your_quotes`(\n" +
                "    `id_quote` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "     `text` VARCHAR NOT NULL,\n" +
                "     `author` VARCHAR NOT NULL,\n" +
                "     `created_at` INTEGER NOT NULL\n" +
                ")");
    }
}
