/*
 * Runs the DAO's shared statement for one quote id inside a transaction and returns the number of
 * rows it changed as an Integer.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class IntStatementCallable implements Callable {
    public final YourQuotesDaoImpl dao;
    public final int quoteId;

    public IntStatementCallable(YourQuotesDaoImpl yourQuotesDaoImpl, int i) {
        this.dao = yourQuotesDaoImpl;
        this.quoteId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        YourQuotesDaoImpl yourQuotesDaoImpl = this.dao;
        SharedSQLiteStatement clearQuery = yourQuotesDaoImpl.sharedStatement;
        RoomDatabase database = yourQuotesDaoImpl.database;
        SupportSQLiteStatement acquire = clearQuery.acquire();
        // The id fills the statement's only placeholder before the transaction begins.
        acquire.bindLong(1, this.quoteId);
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete reports the affected rows, e.g. 0 when no row matched the
                // id.
                Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                database.setTransactionSuccessful();
                return valueOf;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally hands the statement back to the SharedSQLiteStatement
            // even if beginTransaction itself throws.
            clearQuery.release(acquire);
        }
    }
}
