package app.analyze;

import B0.V0_2;

import java.util.Comparator;
import java.util.Map;

/**
 * Passes t2's value first. Both values must be Comparable or the cast throws.
 */
public final class EntryValueComparator<T> implements Comparator {

    @Override
    public final int compare(Object entry, Object t2) {
        return V0_2.b((Comparable) ((Map.Entry) t2).getValue(), (Comparable) ((Map.Entry) entry).getValue());
    }
}
