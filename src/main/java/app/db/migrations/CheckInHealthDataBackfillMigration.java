package app.db.migrations;

/**
 * Back fill migration that spreads each day's health data in {@code CheckInHealthData}
 * over the check-ins of that day.
 */
public final class CheckInHealthDataBackfillMigration {
    /**
     * Holds one shared instance, numbered 35 to 36 to match the field name.
     */
    public static final CheckInHealthDataBackfillMigrationImpl MIGRATION_35_36 = new CheckInHealthDataBackfillMigrationImpl();
}
