/*
 * Holds a grid of Mood values as a list of rows together with a string-keyed Mood map, and derives
 * the row and column counts lazily.
 */
package app.zalbenor;

import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import org.lanmenia.telviren.data.local.entity.Mood;

public final class TelviRenGrid {

    public final List<List<Mood>> matrix;

    public final Map<String, Mood> map;

    public final Lazy<Integer> rows;

    public final Lazy<Integer> columns;

    public TelviRenGrid(List<? extends List<Mood>> arrayList, Map<String, Mood> linkedHashMap) {
        this.matrix = (List<List<Mood>>) arrayList;
        this.map = linkedHashMap;
        this.rows = kotlin.LazyKt.lazy(() -> matrix.size());
        // Each count is computed once on first access and then cached. Columns reads only the
        // first row, so rows of sizes 4, 2 and 5 report 4 columns, and an empty matrix reports 0
        // instead of failing on get(0).
        this.columns = kotlin.LazyKt.lazy(() -> matrix.isEmpty() ? 0 : matrix.get(0).size());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelviRenGrid)) {
            return false;
        }
        TelviRenGrid nonN = (TelviRenGrid) obj;
        // Equality and hashCode cover only matrix and map, not the lazily derived counts.
        if (this.matrix.equals(nonN.matrix) && this.map.equals(nonN.map)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.map.hashCode() + (this.matrix.hashCode() * 31);
    }

    public String toString() {
        return "TelviRenGrid(matrix=" + this.matrix + ", map=" + this.map + ")";
    }
}
