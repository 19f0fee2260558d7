/*
 * Models two fixed angle spans as singleton subclasses: BOTTOM covers 45 to 135 degrees and TOP
 * covers 270 to 315. Each subclass treats any instance of its own type as equal, whatever degrees
 * it stores. Each also returns a constant hash and its name as text, so the two behave like enum
 * constants.
 */
package app.zennolin;

public abstract class AngleRange {
    public final float startDegrees;
    public final float endDegrees;

    public static final class BottomAngleRange extends AngleRange {
        public static final BottomAngleRange BOTTOM = new BottomAngleRange(45.0f, 135.0f);

        /**
         * Equality ignores the stored bounds, so a BottomAngleRange built with other degrees still
         * equals BOTTOM.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof BottomAngleRange;
        }

        public final int hashCode() {
            return 984635070;
        }

        public final String toString() {
            return "BOTTOM";
        }

        public BottomAngleRange(float startDegrees, float endDegrees) {
            super(startDegrees, endDegrees);
        }
    }

    public static final class TopAngleRange extends AngleRange {
        public static final TopAngleRange TOP = new TopAngleRange(270.0f, 315.0f);

        /**
         * As with BOTTOM, the type alone decides equality, and the constant hash stays consistent
         * with that.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof TopAngleRange;
        }

        public final int hashCode() {
            return -1760985726;
        }

        public final String toString() {
            return "TOP";
        }

        public TopAngleRange(float startDegrees, float endDegrees) {
            super(startDegrees, endDegrees);
        }
    }

    /**
     * Stores the bounds as given, with no check that start is below end.
     */
    public AngleRange(float startDegrees, float endDegrees) {
        this.startDegrees = startDegrees;
        this.endDegrees = endDegrees;
    }
}
