/*
 * Orders tag bar entries by how many stackedData items each holds, largest first.
 */
package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.data.converter.CheckInTagBarData;

public final class DescendingCountComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Reading the second argument's size before the first's inverts the natural order; equal
        // sizes compare as 0.
        Integer count = Integer.valueOf(((CheckInTagBarData) second).stackedData.size());
        Integer otherCount = Integer.valueOf(((CheckInTagBarData) first).stackedData.size());
        return ComparisonsKt.compareValues(count, otherCount);
    }
}
