package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class AddStrategyShortDescriptionMigrationImpl extends a_2 {

    public AddStrategyShortDescriptionMigrationImpl() {
        super(36, 37);
    }

    @Override
    public void a(c_2 db) {
        // SQLite refuses to add a NOT NULL column without a default, and the default fills the
        // existing rows.
        db.v("ALTER TABLE `strategy` ADD COLUMN `short_description` VARCHAR NOT NULL DEFAULT \"\"");
    }
}
