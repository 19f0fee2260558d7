/*
 * Swaps its arguments before calling compareValues. Because that helper ranks null below any
 * value, items whose local date is null sort after all dated ones.
 */
package app.checkin;

import app.data.converter.FeedItem;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders feed items by date, descending.
public final class FeedItemComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((FeedItem) t2).getLocalDate(), ((FeedItem) t).getLocalDate());
    }
}
