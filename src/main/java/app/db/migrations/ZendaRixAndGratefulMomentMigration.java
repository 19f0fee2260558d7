/*
 * Holds the shared Room migration instance that moves schema 29 to 30.
 */
package app.db.migrations;

public final class ZendaRixAndGratefulMomentMigration {
    public static final ZendaRixAndGratefulMomentMigrationImpl MIGRATION_29_30 = new ZendaRixAndGratefulMomentMigrationImpl();
}
