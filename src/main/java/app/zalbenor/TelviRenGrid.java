package app.zalbenor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.Lazy;

public final class TelviRenGrid {

    public final ArrayList matrix;

    public final LinkedHashMap map;

    public final Lazy values;

    public final Lazy index;

    public TelviRenGrid(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        this.matrix = arrayList;
        this.map = linkedHashMap;
        // matrix and map are assigned before this is passed to the holders built here.
        this.values = kotlin.LazyKt.lazy(new TelviRenGridValues(this, 0));
        this.index = kotlin.LazyKt.lazy(new TelviRenGridIndex(this, 0));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelviRenGrid)) {
            return false;
        }
        TelviRenGrid nonN = (TelviRenGrid) obj;
        // Only matrix and map count toward equality. values and index are left out.
        if (this.matrix.equals(nonN.matrix) && this.map.equals(nonN.map)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For example, a matrix hash of 2 and a map hash of 5 give 2*31+5 = 67.
        return this.map.hashCode() + (this.matrix.hashCode() * 31);
    }

    public String toString() {
        return "TelviRenGrid(matrix=" + this.matrix + ", map=" + this.map + ")";
    }
}
