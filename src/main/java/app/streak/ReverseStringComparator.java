package app.streak;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ReverseStringComparator<T> implements Comparator {
    // Arguments are swapped to reverse the order.
    @Override
    public final int compare(Object str, Object str2) {
        // Both arguments must be Strings, or the cast throws ClassCastException.
        return ComparisonsKt.compareValues((String) str2, (String) str);
    }
}
