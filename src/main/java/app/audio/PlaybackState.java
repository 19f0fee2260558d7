/*
 * Models a player's state as value types: a shared Initial instance plus Buffering, Progress,
 * Ready and Playing, each carrying one field. Each case compares and hashes by its field, so two
 * separately built instances holding the same value are equal. toString prints the case name with
 * its field, for example Ready(duration=5000).
 */
package app.audio;

public abstract class PlaybackState {

    public static final class Buffering extends PlaybackState {
        public final long progress;

        public Buffering(long progress) {
            this.progress = progress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Buffering)) {
                return false;
            }
            // Equality depends only on progress, so Buffering(500) equals any other
            // Buffering(500).
            return progress == ((Buffering) obj).progress;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode xors the high and low 32 bits, so a small value such as 500 hashes to
            // 500.
            return Long.hashCode(progress);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Buffering(progress=");
            builder.append(progress);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class Initial extends PlaybackState {
        /**
         * Shared instance; equals still accepts any Initial object, so comparisons need not rely
         * on identity.
         */
        public static final app.audio.PlaybackState.Initial INSTANCE = new app.audio.PlaybackState.Initial();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Initial)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps hashCode consistent with equals, which holds for every pair of
            // Initial objects.
            return -1111522491;
        }

        @Override
        public final String toString() {
            return "Initial";
        }
    }

    public static final class Playing extends PlaybackState {
        /**
         * Playing(false) is still a Playing state and never equals Initial or any other case.
         */
        public final boolean isPlaying;

        public Playing(boolean isPlaying) {
            this.isPlaying = isPlaying;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Playing)) {
                return false;
            }
            return isPlaying == ((Playing) obj).isPlaying;
        }

        @Override
        public final int hashCode() {
            int i = isPlaying ? 1 : 0;
            // Maps true to 1 and false to 0; the second step leaves the value unchanged, so
            // Playing(true) hashes to 1.
            return i != 0 ? 1 : i;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Playing(isPlaying=");
            builder.append(isPlaying);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Carries the same kind of field as Buffering, but the instanceof check keeps Progress(10)
     * unequal to Buffering(10).
     */
    public static final class Progress extends PlaybackState {
        public final long progress;

        public Progress(long progress) {
            this.progress = progress;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            return progress == ((Progress) obj).progress;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(progress);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Progress(progress=");
            builder.append(progress);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class Ready extends PlaybackState {
        public final long duration;

        public Ready(long duration) {
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Ready)) {
                return false;
            }
            // Two Ready states are equal only when their durations match exactly.
            return duration == ((Ready) obj).duration;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(duration);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Ready(duration=");
            builder.append(duration);
            builder.append(")");
            return builder.toString();
        }
    }
}
