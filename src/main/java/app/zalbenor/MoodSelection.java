/*
 * Models a choice of up to two AnimatedMood values as a sealed set of five variants. Empty is a
 * shared singleton, and the other four classes hold a left slot and a right slot. Both, LeftOnly
 * and RightOnly have an extra constructor taking a bitmask: bit 1 forces the first value to null
 * and bit 2 forces the second. Their no-argument constructors pass mask 3.
 */
package app.zalbenor;

public abstract sealed class MoodSelection {

    public static final class Both extends MoodSelection {
        public final AnimatedMood left;
        public final AnimatedMood right;

        public Both() {
            this(null, null, 3);
        }

        public Both(AnimatedMood animatedMood, AnimatedMood animatedMood2) {
            this.left = animatedMood;
            this.right = animatedMood2;
        }

        public Both(AnimatedMood animatedMood, AnimatedMood animatedMood2, int i) {
            // For example, Both(a, b, 1) stores left as null and right as b.
            this((i & 1) != 0 ? null : animatedMood, (i & 2) != 0 ? null : animatedMood2);
        }
    }

    public static final class Empty extends MoodSelection {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class LeftOnly extends MoodSelection {
        public final AnimatedMood left;
        public final AnimatedMood right;

        public LeftOnly() {
            this(null, 3);
        }

        public LeftOnly(AnimatedMood animatedMood, AnimatedMood animatedMood2) {
            this.left = animatedMood;
            this.right = animatedMood2;
        }

        public LeftOnly(AnimatedMood animatedMood, int i) {
            // The left slot is always null here, and the given mood goes into right unless bit 2
            // is set.
            this(null, (i & 2) != 0 ? null : animatedMood);
        }
    }

    public static final class Pair2 extends MoodSelection {
        public final AnimatedMood left;
        public final AnimatedMood right;

        public Pair2(AnimatedMood animatedMood, AnimatedMood animatedMood2) {
            this.left = animatedMood;
            this.right = animatedMood2;
        }

        public Pair2() {
            this(null, null);
        }
    }

    public static final class RightOnly extends MoodSelection {
        public final AnimatedMood left;
        public final AnimatedMood right;

        public RightOnly() {
            this(null, 3);
        }

        public RightOnly(AnimatedMood animatedMood, AnimatedMood animatedMood2) {
            this.left = animatedMood;
            this.right = animatedMood2;
        }

        public RightOnly(AnimatedMood animatedMood, int i) {
            // The given mood goes into left unless bit 1 is set, and right is always null.
            this((i & 1) != 0 ? null : animatedMood, null);
        }
    }
}
