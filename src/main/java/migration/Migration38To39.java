package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Automatic step from schema 38 to 39: adds the table of the weekly AI insights.
 */
public final class Migration38To39 extends Migration {

    public Migration38To39(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ai_insights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `associatedCheckInIds` TEXT NOT NULL, `associatedCheckInIdsToHighlights` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `interval` INTEGER NOT NULL)");
    }
}
