/*
 * getSegment casts a value to Segment but throws IllegalStateException on the NO_SEGMENT marker,
 * and isRemoved tells whether a value is that marker.
 */
package app.segment;

import Xa.b_2;

@b_2
public final class SegmentsKt<S extends Segment<S>> {
    public static final Segment getSegment(Object o) {
        if (o == SegmentMarkers.NO_SEGMENT) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (Segment) o;
    }

    public static final boolean isRemoved(Object o) {
        return o == SegmentMarkers.NO_SEGMENT;
    }
}
