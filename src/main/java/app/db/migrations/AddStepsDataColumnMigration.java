/*
 * Holds the shared Room migration instance that moves schema 33 to 34.
 */
package app.db.migrations;

public final class AddStepsDataColumnMigration {
    public static final AddStepsDataColumnMigrationImpl MIGRATION_33_34 = new AddStepsDataColumnMigrationImpl();
}
