/*
 * Moves schema 25 to 26 by overwriting text columns of fixed rows in moods, each statement
 * matching one row by its id string. All statements but one change only description; that one
 * renames a mood. A missing id updates zero rows without error. Every statement assigns a
 * constant, so running the set twice leaves the same result.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MoodDescriptionsMigrationImpl extends Migration {
    public MoodDescriptionsMigrationImpl() {
        super(25, 26);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Each change is its own execSQL call because execSQL runs one SQL statement. The text
        // sits in single quotes, so an apostrophe in new text would have to be doubled.
        db.execSQL("UPDATE `moods` SET description='feeling sorry or sorrowful for someone else'\n" +
                "WHERE id='cda8bd23-4659-4b5b-91de-24e4a0443ac2'");
        db.execSQL("UPDATE `moods` SET description='showing care and concern for someone'\n" +
                "WHERE id='d6387ad7-bb07-416a-84b9-1b0da9651d24'");
        // This description lasts only until version 32. The 31 to 32 migration sets this id to
        // 'slightly irritated about something' and gives the present text to another id.
        db.execSQL("UPDATE `moods` SET description='feeling left out and unwanted from a desired group'\n" +
                "WHERE id='c7f90dad-2068-4359-90ec-61024c39d756'");
        db.execSQL("UPDATE `moods` SET description='feeling casual and restful in body and mind'\n" +
                "WHERE id='f0cbc56f-c2fc-4df9-b7b7-6ef92ec0ef67'");

        db.execSQL("UPDATE `moods` SET description='peaceful, free from tension'\n" +
                "WHERE id='e9cdd0f2-e42c-42c9-9df5-4e6790bc8751'");
        db.execSQL("UPDATE `moods` SET description='loss of resolve or determination'\n" +
                "WHERE id='fbdadf29-16e1-4de1-a03f-7ef3d5d6a3fe'");
        db.execSQL("UPDATE `moods` SET description='perceiving threat or danger, whether physical or psychological'\n" +
                "WHERE id='dfefddbf-2795-493a-ba58-d550de339ebf'");
        db.execSQL("UPDATE `moods` SET description='unease and worry about something that might happen'\n" +
                "WHERE id='2392de02-35ce-43db-bfe7-122068c63a00'");

        // Rows not named here keep their stored descriptions; the migration never inserts or
        // deletes moods.
        db.execSQL("UPDATE `moods` SET description='feeling absolutely awful'\n" +
                "WHERE id='598a2257-434e-4342-b2c5-b27412ac4d5b'");
        db.execSQL("UPDATE `moods` SET description='dampening or loss of sensitivity to feelings, with a hint of negative mood'\n" +
                "WHERE id='f532aab4-f566-43e7-bea3-6872b4a55098'");
        db.execSQL("UPDATE `moods` SET description='feeling physically drained'\n" +
                "WHERE id='3a172f7b-a23c-4079-9938-7b904596da3d'");
        // Parentheses and commas inside the quotes are part of the stored text.
        db.execSQL("UPDATE `moods` SET description='being considerate or reflective about a situation (past, present, or future), oneself, or others'\n" +
                "WHERE id='57befcda-357a-417f-a7a4-c41e39803d9f'");

        db.execSQL("UPDATE `moods` SET description='understanding and temporarily sharing the feelings of someone else, whether positive or negative (e.g., sharing in happiness or sorrow)'\n" +
                "WHERE id='1e718ba4-3f48-4368-be23-19f2086cc2ae'");
        db.execSQL("UPDATE `moods` SET description='feeling unwell and agitated psychologically, can have different causes (emotional pain, threat, loss, etc.)'\n" +
                "WHERE id='954080ad-ff70-433b-af05-0de5a285a407'");
        db.execSQL("UPDATE `moods` SET description='feeling intensely angry'\n" +
                "WHERE id='8015f491-fc90-4240-862a-3f4524bffaeb'");
        db.execSQL("UPDATE `moods` SET description='very angry or annoyed'\n" +
                "WHERE id='c480165d-0009-4913-87c0-36440392fe7e'");

        // Unlike the other statements, this one sets name rather than description. The hyphen is
        // stored as written, and this row's description stays as it was.
        db.execSQL("UPDATE `moods` SET name='even-tempered'\n" +
                "WHERE id='7be5cce3-c7a2-4680-83d5-8965dd8ede7e'");
        db.execSQL("UPDATE `moods` SET description='engaged in reflection, deep or serious thought'\n" +
                "WHERE id='52f091f2-d831-4ce3-ab9f-caf3a8519156'");
        db.execSQL("UPDATE `moods` SET description='solemn respect of a spiritual nature'\n" +
                "WHERE id='9d1cc13d-8f9b-4645-8912-74fc56ba2e40'");
        db.execSQL("UPDATE `moods` SET description='feeling you are seen and accepted'\n" +
                "WHERE id='48b39de4-91b3-4a4c-821b-972f41312778'");

        db.execSQL("UPDATE `moods` SET description='feeling left behind and not considered, wanted, or cared about'\n" +
                "WHERE id='2db600b6-8aa8-47f6-b38f-563cc6857f6b'");
        db.execSQL("UPDATE `moods` SET description='dissatisfied with your circumstances'\n" +
                "WHERE id='19c8159b-5a71-47da-9941-c56afcaeb536'");
        db.execSQL("UPDATE `moods` SET description='feeling deeply rejected after being suddenly left by a romantic partner'\n" +
                "WHERE id='ba005a4d-f523-41fc-b6c7-683e297125a8'");
        db.execSQL("UPDATE `moods` SET description='feeling when someone or something you were counting on does not come through'\n" +
                "WHERE id='93e1743e-b3b2-48a6-88c4-79c14c29f328'");

        db.execSQL("UPDATE `moods` SET description='feeling not wanted or accepted'\n" +
                "WHERE id='1361e19b-75af-4a9b-9c09-31825a71afaf'");
        db.execSQL("UPDATE `moods` SET description='generalized feeling of unpleasantness or displeasure with someone/something, often in combination with disappointment or sadness'\n" +
                "WHERE id='5bced106-e4ad-40c0-a633-f15070468e14'");
    }
}
