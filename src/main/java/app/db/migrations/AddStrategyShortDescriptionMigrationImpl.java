/*
 * Moves schema 36 to 37 by adding short_description to strategy. The column is NOT NULL, so SQLite
 * requires the default, which gives existing rows empty text.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddStrategyShortDescriptionMigrationImpl extends Migration {

    public AddStrategyShortDescriptionMigrationImpl() {
        super(36, 37);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `strategy` ADD COLUMN `short_description` VARCHAR NOT NULL DEFAULT \"\"");
    }
}
