/*
 * Holds the shared Room migration instance that moves schema 27 to 28.
 */
package app.db.migrations;

public final class DailyDataIdMigration {

    public static final DailyDataIdMigrationImpl MIGRATION_27_28 = new DailyDataIdMigrationImpl();
}
