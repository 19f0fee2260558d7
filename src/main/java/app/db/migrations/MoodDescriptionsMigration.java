/*
 * Holds the shared Room migration instance that moves schema 25 to 26.
 */
package app.db.migrations;

public final class MoodDescriptionsMigration {

    public static final MoodDescriptionsMigrationImpl MIGRATION_25_26 = new MoodDescriptionsMigrationImpl();
}
