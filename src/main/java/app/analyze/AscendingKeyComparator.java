package app.analyze;

import B0.V0_2;

import java.util.Comparator;

import app.data.converter.CheckInTagBarData;

public final class AscendingKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Tag names are compared in the order given, first then second.
        String tagName = ((CheckInTagBarData) first).tagName;
        String otherTagName = ((CheckInTagBarData) second).tagName;
        return V0_2.b(tagName, otherTagName);
    }
}
