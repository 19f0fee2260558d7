/*
 * Holds the shared Room migration instance that moves schema 30 to 31.
 */
package app.db.migrations;

public final class CustomBookmarkToolMigration {
    public static final CustomBookmarkToolMigrationImpl MIGRATION_30_31 = new CustomBookmarkToolMigrationImpl();
}
