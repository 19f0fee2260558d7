/*
 * Reusable Room statement that deletes the your_quotes row whose id_quote equals the single bound
 * value.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class YourQuotesDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM your_quotes WHERE id_quote=?";
    }

    public YourQuotesDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
