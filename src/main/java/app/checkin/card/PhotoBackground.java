/*
 * Lists the ways a check-in photo background can be drawn: Normal and Blurred as shared instances
 * with value equality, and Tinted carrying a mood flag.
 */
package app.checkin.card;

public abstract class PhotoBackground {
    public static final class Tinted extends PhotoBackground {
        /**
         * Tinted keeps Object's identity equality, so two Tinted(true) instances are not equal.
         */
        public final boolean mood;

        public Tinted(boolean mood) {
            this.mood = mood;
        }
    }

    public static final class Normal extends PhotoBackground {
        public static final PhotoBackground.Normal INSTANCE = new PhotoBackground.Normal();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PhotoBackground.Normal)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash matches equals, which treats every Normal object as equal.
            return 1925758184;
        }

        @Override
        public final String toString() {
            return "Normal";
        }
    }

    public static final class Blurred extends PhotoBackground {
        public static final PhotoBackground.Blurred INSTANCE = new PhotoBackground.Blurred();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PhotoBackground.Blurred)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Same as Normal: every Blurred object is equal to every other and shares this hash.
            return 1720867561;
        }

        @Override
        public final String toString() {
            return "Blurred";
        }
    }

}
