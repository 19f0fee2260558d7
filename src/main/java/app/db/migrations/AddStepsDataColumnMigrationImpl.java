package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class AddStepsDataColumnMigrationImpl extends a_2 {

    public AddStepsDataColumnMigrationImpl() {
        super(33, 34);
    }

    @Override
    public void a(c_2 db) {
        // SQLite needs a default to add a NOT NULL column, so existing rows get 0.
        db.v("ALTER TABLE `CheckInHealthData` ADD COLUMN `stepsData` INTEGER NOT NULL DEFAULT 0");
    }
}
