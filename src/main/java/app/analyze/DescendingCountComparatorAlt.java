/*
 * Sorts tag bar entries so that those with more stackedData items come first.
 */
package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.data.converter.CheckInTagBarData;

public final class DescendingCountComparatorAlt<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The swapped operands make compareValues return a positive result when the first entry is
        // smaller; for example, sizes 2 and 5 give 1.
        Integer count = Integer.valueOf(((CheckInTagBarData) second).stackedData.size());
        Integer otherCount = Integer.valueOf(((CheckInTagBarData) first).stackedData.size());
        return ComparisonsKt.compareValues(count, otherCount);
    }
}
