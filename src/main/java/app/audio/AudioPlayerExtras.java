/*
 * Reads the "audio_player" entry of a Bundle, typed as AudioPlayerMode, and returns it as a
 * Serializable.
 */
package app.audio;

import android.os.Bundle;

import audio.AudioPlayerMode;
import java.io.Serializable;

public final class AudioPlayerExtras {
    public static Serializable getAudioPlayerSerializable(final Bundle bundle)
    {
        return bundle.getSerializable("audio_player", AudioPlayerMode.class);
    }
}
