/*
 * Casts an untyped object to SegmentFinder, throwing ClassCastException for any other non-null
 * type, and offers an empty method.
 */
package app.health.aggregate;

import android.text.SegmentFinder;

public final class SegmentFinderHelper {
    public static SegmentFinder castSegmentFinder(Object segmentFinder) {
        return (SegmentFinder)segmentFinder;
    }

    public static void doNothing() {
    }
}
