/*
 * Orders tag bar entries by tag name in ascending order using Kotlin's compareValues, which places
 * a null name before any non-null one.
 */
package app.analyze;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.data.converter.CheckInTagBarData;

public final class AscendingKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        String tagName = ((CheckInTagBarData) first).tagName;
        String otherTagName = ((CheckInTagBarData) second).tagName;
        return ComparisonsKt.compareValues(tagName, otherTagName);
    }
}
