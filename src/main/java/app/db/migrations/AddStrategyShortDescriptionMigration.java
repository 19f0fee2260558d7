/*
 * Holds the shared Room migration instance that moves schema 36 to 37.
 */
package app.db.migrations;

public final class AddStrategyShortDescriptionMigration {
    public static final AddStrategyShortDescriptionMigrationImpl MIGRATION_36_37 = new AddStrategyShortDescriptionMigrationImpl();
}
