/*
 * Moves schema 34 to 35 by creating a survey table and a score table, where each score row points
 * at one survey through wellbeing_survey_id. Both use IF NOT EXISTS, so tables already present are
 * kept.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WellbeingSurveyMigrationImpl extends Migration {

    public WellbeingSurveyMigrationImpl() {
        super(34, 35);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {

        // last_sync_date is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wellbeing_survey`(\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `uuid` TEXT NOT NULL,\n" +
                "    `created_at` INTEGER NOT NULL,\n" +
                "    `last_sync_date` INTEGER NULL,\n" +
                "    `is_deleted` INTEGER NOT NULL\n" +
                ")");

        // ON DELETE CASCADE removes a survey's scores when the survey row is deleted, provided
        // SQLite foreign key enforcement is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wellbeing_survey_score`(\n" +
                "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    `wellbeing_survey_id` INTEGER NOT NULL,\n" +
                "    `mood_name` VARCHAR NOT NULL,\n" +
                "    `score` INT NOT NULL,\n" +
                "    FOREIGN KEY(`wellbeing_survey_id`) \n" +
                "        REFERENCES `wellbeing_survey`(`id`) \n" +
                "        ON DELETE CASCADE \n" +
                ")");
    }
}
