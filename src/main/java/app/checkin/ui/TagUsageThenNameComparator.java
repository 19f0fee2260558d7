/*
 * Sorts tag and count pairs with the wrapped comparator and breaks ties by ascending tag name.
 * compareValues puts null names before non-null names.
 */
package app.checkin.ui;

import java.util.Comparator;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

/**
 * Orders tag/usage pairs by usage count, then by tag name.
 */
public final class TagUsageThenNameComparator<T> implements Comparator {
    public final TagUsageComparator byUsage;

    public TagUsageThenNameComparator(TagUsageComparator tagUsageComparator) {
        this.byUsage = tagUsageComparator;
    }

    @Override
    public final int compare(Object t, Object t2) {
        // A non-zero result decides the order alone, and names are compared only on a tie.
        int compare = this.byUsage.compare(t, t2);
        if (compare == 0) {
            // For (b,3) and (a,3) the counts tie, so the name comparison puts a first.
            return ComparisonsKt.compareValues(((CustomTagEntity) ((Pair) t).getFirst()).getName(), ((CustomTagEntity) ((Pair) t2).getFirst()).getName());
        }
        return compare;
    }
}
