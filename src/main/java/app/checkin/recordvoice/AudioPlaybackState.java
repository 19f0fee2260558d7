/*
 * Immutable pair of a playback progress and a playing flag, with value equality, hashing and a
 * text form. The no-argument and int constructors both give progress 0.0f and not playing.
 */
package app.checkin.recordvoice;

public final class AudioPlaybackState {
    public final boolean isPlaying;
    public final float progress;

    public AudioPlaybackState() {
        this(0);
    }

    public AudioPlaybackState(float progress, boolean isPlaying) {
        this.isPlaying = isPlaying;
        this.progress = progress;
    }

    /**
     * The int argument is never read; this always delegates to progress 0.0f and not playing.
     */
    public AudioPlaybackState(int ignored) {
        this(0.0f, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioPlaybackState)) {
            return false;
        }
        AudioPlaybackState that = (AudioPlaybackState) obj;
        if (this.isPlaying != that.isPlaying) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.progress, that.progress) == 0;
    }

    @Override
    public int hashCode() {
        // Adds 31 times the flag (0 or 1) to the float's hash; for example, progress 0.0f while
        // playing gives 0 + 31 = 31.
        return Float.hashCode(this.progress) + ((this.isPlaying ? 1 : 0) * 31);
    }

    @Override
    public String toString() {
        return "AudioPlaybackState(isPlaying=" + this.isPlaying + ", progress=" + this.progress + ')';
    }
}
