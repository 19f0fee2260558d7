/*
 * Holds the shared Room migration instance that moves schema 31 to 32.
 */
package app.db.migrations;

public final class MoodDescriptionsFixMigration {
    public static final MoodDescriptionsFixMigrationImpl MIGRATION_31_32 = new MoodDescriptionsFixMigrationImpl();
}
