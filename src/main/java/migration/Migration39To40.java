package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic step from schema 39 to 40: adds the table of the reflect chat messages, each tied to
 * a check-in.
 */
public final class Migration39To40 extends Migration {

    public Migration39To40(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `open_ai_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role` TEXT NOT NULL, `prompt` TEXT NOT NULL, `check_in_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, FOREIGN KEY(`check_in_id`) REFERENCES `checkIns`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
