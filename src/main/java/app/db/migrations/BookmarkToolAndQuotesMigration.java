/*
 * Holds the shared Room migration instance that moves schema 28 to 29.
 */
package app.db.migrations;

public final class BookmarkToolAndQuotesMigration {
    public static final BookmarkToolAndQuotesMigrationImpl MIGRATION_28_29 = new BookmarkToolAndQuotesMigrationImpl();
}
