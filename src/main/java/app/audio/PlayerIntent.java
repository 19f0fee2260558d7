/*
 * Describes player commands as values: PlayPause and Stop as shared instances and UpdateProgress
 * carrying a requested float position. Each has value-based equals and hashCode plus a toString
 * that names the command.
 */
package app.audio;

/**
 * MVI: Intent (User Actions)
 */
public abstract class PlayerIntent {
    public static final class PlayPause extends PlayerIntent {
        /**
         * Shared instance; equals accepts any PlayPause object, so matching by value works even
         * for a separately built one.
         */
        public static final PlayerIntent.PlayPause INSTANCE = new PlayerIntent.PlayPause();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayPause)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1801212491;
        }

        @Override
        public final String toString() {
            return "PlayPause";
        }
    }

    public static final class Stop extends PlayerIntent {
        /**
         * Same pattern as PlayPause: one shared instance, but equality holds for any Stop object.
         */
        public static final PlayerIntent.Stop INSTANCE = new PlayerIntent.Stop();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Stop)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 339585849;
        }

        @Override
        public final String toString() {
            return "Stop";
        }
    }

    public static final class UpdateProgress extends PlayerIntent {
        /**
         * The requested progress value; no range check is applied here.
         */
        public final float newProgress;

        public UpdateProgress(float newProgress) {
            this.newProgress = newProgress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateProgress)) {
                return false;
            }
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // keeps equals consistent with Float.hashCode.
            return java.lang.Float.compare(newProgress, ((UpdateProgress) obj).newProgress) == 0;
        }

        @Override
        public final int hashCode() {
            return java.lang.Float.hashCode(newProgress);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("UpdateProgress(newProgress=");
            builder.append(newProgress);
            builder.append(")");
            return builder.toString();
        }
    }
}
