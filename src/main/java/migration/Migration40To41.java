package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic step from schema 40 to 41: adds the table of the reflect takeaways, each tied to a
 * check-in, and the caption alignment column of the custom bookmark tools (empty for existing
 * rows).
 */
public final class Migration40To41 extends Migration {

    public Migration40To41(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `reflect_take_away` (`action` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `is_bookmarked` INTEGER NOT NULL, `prompts_hash` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`action`, `check_in_id`), FOREIGN KEY(`check_in_id`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("ALTER TABLE `custom_bookmark_tool` ADD COLUMN `moment_caption_alignment` TEXT NOT NULL DEFAULT ''");
    }
}
