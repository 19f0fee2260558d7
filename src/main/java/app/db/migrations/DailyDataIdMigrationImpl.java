package app.db.migrations;

import G5.a_2;
import K5.c_2;

public final class DailyDataIdMigrationImpl extends a_2 {

    public DailyDataIdMigrationImpl() {
        super(27, 28);
    }

    @Override
    public void a(c_2 db) {
        // Overwrites every check-in's dailyDataId with the local calendar day of its createdAt,
        // read as Unix seconds.
        db.v("UPDATE `checkIns` SET dailyDataId=strftime('%Y-%m-%d', createdAt, 'unixepoch', 'localtime')");
    }
}
