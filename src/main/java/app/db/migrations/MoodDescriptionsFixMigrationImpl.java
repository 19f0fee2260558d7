/*
 * Moves schema 31 to 32 by rewriting three mood descriptions, each matched by its id. An id with
 * no matching row changes nothing.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MoodDescriptionsFixMigrationImpl extends Migration {
    public MoodDescriptionsFixMigrationImpl() {
        super(31, 32);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // This replaces the text that the version 25 to 26 migration gave this id.
        db.execSQL("UPDATE `moods` SET description='slightly irritated about something'\n" +
                "WHERE id='c7f90dad-2068-4359-90ec-61024c39d756'");
        // Double quotes hold the apostrophe; SQLite reads a double-quoted token that matches no
        // column as text.
        db.execSQL("UPDATE `moods` SET description=\"threatened that you're losing an important relationship to someone else\"\n" +
                "WHERE id='b0ab4d70-781e-4946-ba10-dfad33c406a5'");
        db.execSQL("UPDATE `moods` SET description='feeling left out and unwanted from a desired group'\n" +
                "WHERE id='f40cbf4c-75f9-4bff-a2af-e939c4fd9dee'");
    }
}
