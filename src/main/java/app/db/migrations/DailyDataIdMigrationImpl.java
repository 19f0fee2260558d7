/*
 * Moves schema 27 to 28 by setting every check-in's dailyDataId to the device-local yyyy-MM-dd
 * date of its createdAt, read as Unix seconds.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DailyDataIdMigrationImpl extends Migration {

    public DailyDataIdMigrationImpl() {
        super(27, 28);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("UPDATE `checkIns` SET dailyDataId=strftime('%Y-%m-%d', createdAt, 'unixepoch', 'localtime')");
    }
}
