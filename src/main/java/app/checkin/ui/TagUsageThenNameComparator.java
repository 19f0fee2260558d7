package app.checkin.ui;

import java.util.Comparator;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import B0.V0_2;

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
        int compare = this.byUsage.compare(t, t2);
        // Only usage ties fall through to names, which are passed t first, unlike the counts.
        if (compare == 0) {
            return V0_2.b(((CustomTagEntity) ((La.o_2) t).a).getName(), ((CustomTagEntity) ((La.o_2) t2).a).getName());
        }
        return compare;
    }
}
