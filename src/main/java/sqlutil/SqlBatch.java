package sqlutil;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs several SQL statements on one database, one after the other, in the order given. Used by
 * the schema creation and the migrations to issue their statements in groups.
 */
public final class SqlBatch {

    private SqlBatch() {
    }

    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
