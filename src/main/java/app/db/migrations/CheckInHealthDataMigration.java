package app.db.migrations;

/**
 * DbMigration to create a new table to support multiple health data registers
 */
public final class CheckInHealthDataMigration {
    /**
     * Holds one shared instance, numbered 32 to 33 to match the field name.
     */
    public static final CheckInHealthDataMigrationImpl MIGRATION_32_33 = new CheckInHealthDataMigrationImpl();
}
