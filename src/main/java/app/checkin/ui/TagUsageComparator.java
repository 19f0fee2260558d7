/*
 * Compares Pairs by their second element as an int, with the arguments swapped so larger counts
 * sort first.
 */
package app.checkin.ui;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

/**
 * Orders tag/usage pairs by descending usage count.
 */
public final class TagUsageComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        // For counts 5 and 2, compareValues(2, 5) is negative, so the pair with 5 comes first.
        return ComparisonsKt.compareValues(((Number) ((Pair) t2).getSecond()).intValue(), ((Number) ((Pair) t).getSecond()).intValue());
    }
}
