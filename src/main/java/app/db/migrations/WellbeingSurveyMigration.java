/*
 * Holds the shared Room migration instance that moves schema 34 to 35.
 */
package app.db.migrations;

public final class WellbeingSurveyMigration {
    public static final WellbeingSurveyMigrationImpl MIGRATION_34_35 = new WellbeingSurveyMigrationImpl();
}
