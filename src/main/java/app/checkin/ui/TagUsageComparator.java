package app.checkin.ui;

import java.util.Comparator;

import B0.V0_2;

/**
 * Orders tag/usage pairs by descending usage count.
 */
public final class TagUsageComparator<T> implements Comparator {

    @Override
    public final int compare(Object t, Object t2) {
        // t2's count is passed before t's; the descending order in the class doc depends on this
        // argument order.
        return V0_2.b(((Number) ((La.o_2) t2).b).intValue(), ((Number) ((La.o_2) t).b).intValue());
    }
}
