/*
 * Immutable set of four flags saying which attachment sections to show. Instances with the same
 * four flags are equal and have the same hash code, and toString prints every flag by name.
 */
package app.checkin.ui;

/**
 * Represents the visibility settings for different types of attachments.
 * @param shouldDisplaySleep Whether the sleep attachment section should be visible
 * @param shouldDisplayExercise Whether the exercise attachment section should be visible
 * @param shouldDisplayWeather Whether the weather attachment section should be visible
 * @param shouldDisplaySteps Whether the steps attachment section should be visible
 */
public final class AttachmentsVisibilitySettings {
    /**
     * Preset that shows every section.
     */
    public static final AttachmentsVisibilitySettings ALL_VISIBLE = new AttachmentsVisibilitySettings(
        true, true, true, true
    );

    public final boolean shouldDisplaySleep;

    public final boolean shouldDisplayExercise;

    public final boolean shouldDisplayWeather;

    public final boolean shouldDisplaySteps;

    /**
     * Parameters are positional booleans in the order sleep, exercise, weather, steps; callers
     * must keep that order.
     */
    public AttachmentsVisibilitySettings(final boolean shouldDisplaySleep, final boolean shouldDisplayExercise, final boolean shouldDisplayWeather, final boolean shouldDisplaySteps) {
        this.shouldDisplaySleep = shouldDisplaySleep;
        this.shouldDisplayExercise = shouldDisplayExercise;
        this.shouldDisplayWeather = shouldDisplayWeather;
        this.shouldDisplaySteps = shouldDisplaySteps;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        // The instanceof test also returns false for null.
        if (!(obj instanceof AttachmentsVisibilitySettings)) return false;
        final AttachmentsVisibilitySettings other = (AttachmentsVisibilitySettings) obj;
        if (this.shouldDisplaySleep != other.shouldDisplaySleep) return false;
        if (this.shouldDisplayExercise != other.shouldDisplayExercise) return false;
        if (this.shouldDisplayWeather != other.shouldDisplayWeather) return false;
        if (this.shouldDisplaySteps != other.shouldDisplaySteps) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This is a base-31 hash with each flag as 0 or 1. All true gives ((1*31+1)*31+1)*31+1 =
        // 30784, and all false gives 0.
        int result = shouldDisplaySleep ? 1 : 0;
        int bit = shouldDisplayExercise ? 1 : 0;
        result = 31 * result + (bit);
        bit = shouldDisplayWeather ? 1 : 0;
        result = 31 * result + (bit);
        bit = shouldDisplaySteps ? 1 : 0;
        result = 31 * result + (bit);
        return result;
    }

    @Override
    public final String toString() {
        // Output looks like AttachmentsVisibilitySettings(shouldDisplaySleep=true,
        // shouldDisplayExercise=false, shouldDisplayWeather=true, shouldDisplaySteps=true).
        final StringBuilder sb = new StringBuilder();
        sb.append("AttachmentsVisibilitySettings");
        sb.append("(");
        sb.append("shouldDisplaySleep=");
        sb.append(this.shouldDisplaySleep);
        sb.append(", shouldDisplayExercise=");
        sb.append(this.shouldDisplayExercise);
        sb.append(", shouldDisplayWeather=");
        sb.append(this.shouldDisplayWeather);
        sb.append(", shouldDisplaySteps=");
        sb.append(this.shouldDisplaySteps);
        sb.append(")");
        return sb.toString();
    }
}
