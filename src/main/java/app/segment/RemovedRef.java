/*
 * Holds a SegmentNode, and toString shows it as Removed[ followed by the segment's own string and
 * ].
 */
package app.segment;

public final class RemovedRef {
    public final SegmentNode segment;

    public RemovedRef(SegmentNode segment) {
        this.segment = segment;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.segment + ']';
    }
}
