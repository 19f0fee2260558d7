/*
 * Room migration from 22 to 23. It adds a deleted flag to moods, marks one mood as deleted, and
 * moves every check-in that used that mood, as first or second mood, to another mood id. It then
 * rewrites two mood descriptions and sets the pleasantness of a third mood to -1.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import sqlutil.SqlBatch;

public final class MoodsDeletedMigration {

    public static final Migration migration22To23;

    static {
        migration22To23 = new Migration(22, 23) {
            @Override
            public final void migrate(SupportSQLiteDatabase db) {
                // The new column defaults to 0, so every existing mood starts out not deleted.
                // Both moodId and secondMoodId are rewritten, so no check-in keeps the id of the
                // row just flagged.
                SqlBatch.execAll(db, "ALTER TABLE `moods` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0",
                        "UPDATE `moods` SET `deleted`=1 WHERE `id`='7f2a57db-32a4-4f32-baf1-c07d98c4741e'",
                        "UPDATE `checkIns` SET moodId='9b387031-1427-48bf-a573-941e24bee5e9' \nWHERE moodId='7f2a57db-32a4-4f32-baf1-c07d98c4741e'",
                        "UPDATE `checkIns` SET secondMoodId='9b387031-1427-48bf-a573-941e24bee5e9'\nWHERE secondMoodId='7f2a57db-32a4-4f32-baf1-c07d98c4741e'");
                db.execSQL("UPDATE `moods` SET description='a feeling of complete hopelessness'\nWHERE id='e2a15d5f-4461-4fbe-8dc8-176bd8696f55'");
                db.execSQL("UPDATE `moods` SET description='feel completely defeated and in despair about the future'\nWHERE id='9188dc63-b11e-4252-ab0b-f6b992d5bd49'");
                db.execSQL("UPDATE `moods` SET pleasantness=-1\nWHERE id='a6ac6219-9702-4ff7-bb7c-1327c8aec9ef'");
            }
        };
    }
}
