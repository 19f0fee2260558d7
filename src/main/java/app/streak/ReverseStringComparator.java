package app.streak;

import B0.V0_2;

import java.util.Comparator;

public final class ReverseStringComparator<T> implements Comparator {
    // Arguments are swapped to reverse the order.
    @Override
    public final int compare(Object str, Object str2) {
        // Both arguments must be Strings, or the cast throws ClassCastException.
        return V0_2.b((String) str2, (String) str);
    }
}
