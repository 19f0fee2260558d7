/*
 * Orders Map entries by value, highest first, by comparing the second entry's value against the
 * first's; values must be Comparable, and compareValues puts null below any value.
 */
package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object entry, Object t2) {
        return ComparisonsKt.compareValues((Comparable) ((Map.Entry) t2).getValue(), (Comparable) ((Map.Entry) entry).getValue());
    }
}
