/*
 * Defines a fixed set of five request actions, each a singleton subclass of RequestAction with one
 * shared INSTANCE. Each equals accepts any object of the same subclass, so equality also holds for
 * a separately created instance. Each hashCode returns a fixed constant that agrees with that
 * rule. Each toString returns the bare subclass name, so logs show the action without any field
 * values.
 */
package app.moodcard;

/**
 * Has no members of its own; callers tell actions apart by subclass or by comparing with the
 * INSTANCE fields.
 */
public abstract class RequestAction {

    public static final class ProfilePictureClicked extends RequestAction {

        public static final ProfilePictureClicked INSTANCE = new ProfilePictureClicked();

        @Override
        public final boolean equals(Object other) {
            // Identity returns true at once; otherwise any ProfilePictureClicked, not only
            // INSTANCE, counts as equal.
            if (this == other) {
                return true;
            } else {
                return other instanceof ProfilePictureClicked;
            }
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with equals, since all instances of this subclass are equal
            // to each other.
            return 896195111;
        }

        @Override
        public final String toString() {
            return "ProfilePictureClicked";
        }

    }

    public static final class AcceptPendingRequest extends RequestAction {

        public static final AcceptPendingRequest INSTANCE = new AcceptPendingRequest();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // As in the other subclasses, equality is decided by type alone because there are
                // no fields to compare.
                return other instanceof AcceptPendingRequest;
            }
        }

        @Override
        public final int hashCode() {
            return 68382379;
        }

        @Override
        public final String toString() {
            return "AcceptPendingRequest";
        }

    }

    public static final class DenyPendingRequest extends RequestAction {

        public static final DenyPendingRequest INSTANCE = new DenyPendingRequest();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof DenyPendingRequest;
            }
        }

        @Override
        public final int hashCode() {
            return -306591889;
        }

        @Override
        public final String toString() {
            return "DenyPendingRequest";
        }

    }

    public static final class UndoRequest extends RequestAction {

        public static final UndoRequest INSTANCE = new UndoRequest();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof UndoRequest;
            }
        }

        @Override
        public final int hashCode() {
            // Each subclass uses a different constant, so actions of different types seldom share
            // a hash bucket.
            return 410226208;
        }

        @Override
        public final String toString() {
            return "UndoRequest";
        }

    }

    public static final class Nudge extends RequestAction {

        public static final Nudge INSTANCE = new Nudge();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof Nudge;
            }
        }

        @Override
        public final int hashCode() {
            return 1191273968;
        }

        @Override
        public final String toString() {
            return "Nudge";
        }

    }

}
