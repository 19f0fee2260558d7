/*
 * Moves schema 33 to 34 by adding a stepsData integer column to CheckInHealthData. SQLite needs a
 * default to add a NOT NULL column, so existing rows get 0.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddStepsDataColumnMigrationImpl extends Migration {

    public AddStepsDataColumnMigrationImpl() {
        super(33, 34);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `CheckInHealthData` ADD COLUMN `stepsData` INTEGER NOT NULL DEFAULT 0");
    }
}
