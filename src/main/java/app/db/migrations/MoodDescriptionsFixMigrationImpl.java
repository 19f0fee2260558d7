package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class MoodDescriptionsFixMigrationImpl extends a_2 {
    public MoodDescriptionsFixMigrationImpl() {
        super(31, 32);
    }

    @Override
    public void a(c_2 db) {
        // Replaces the text that version 26 gave this id. That older wording moves to another id
        // below.
        db.v("UPDATE `moods` SET description='slightly irritated about something'\n" +
                "WHERE id='c7f90dad-2068-4359-90ec-61024c39d756'");
        // Double quotes are used because the text contains an apostrophe. SQLite reads it as a
        // string only while no column has that name.
        db.v("UPDATE `moods` SET description=\"threatened that you're losing an important relationship to someone else\"\n" +
                "WHERE id='b0ab4d70-781e-4946-ba10-dfad33c406a5'");
        db.v("UPDATE `moods` SET description='feeling left out and unwanted from a desired group'\n" +
                "WHERE id='f40cbf4c-75f9-4bff-a2af-e939c4fd9dee'");
    }
}
