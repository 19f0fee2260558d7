package schemautil;

import androidx.room.util.TableInfo;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Step of the schema check in Database_Impl: puts a table's last expected column into its column
 * map and returns the set, sized for the given count, that receives the table's foreign keys.
 */
public final class TableColumnHelper {

    private TableColumnHelper() {
    }

    public static HashSet<TableInfo.ForeignKey> putColumn(HashMap<String, TableInfo.Column> columns, String name,
            TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<TableInfo.ForeignKey>(foreignKeyCount);
    }
}
