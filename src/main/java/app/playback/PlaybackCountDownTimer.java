package app.playback;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackCountDownTimer extends CountDownTimer {
    public final PlaybackController controller;
    public final long durationMillis;

    public PlaybackCountDownTimer(long j, PlaybackController playbackController) {
        // Ticks every 100 ms over the given length; the same length also scales progress.
        super(j, 100L);
        this.durationMillis = j;
        this.controller = playbackController;
    }

    public final void onFinish() {
        this.controller.stop();
    }

    public final void onTick(long j) {
        Object value;
        float f2;
        MutableStateFlow mutableStateFlow;
        PlaybackController playbackController = this.controller;
        // On resume the countdown restarts at full length, so time already played is subtracted
        // here. Example: length 10000 ms with 4000 played gives remaining 5999 on the first tick,
        // which is progress of about 0.4.
        long j2 = (j - 1) - playbackController.elapsedMillis;
        float interpolation2 = 1.0f - (((float) j2) / ((float) this.durationMillis));
        do {
            mutableStateFlow = playbackController.progressState;
            value = mutableStateFlow.getValue();
            f2 = ((Number) value).floatValue();
        } while (!mutableStateFlow.compareAndSet(value, Float.valueOf(interpolation2)));
        // This can stop playback before onFinish when elapsedMillis is above zero.
        if (j2 <= 0) {
            playbackController.stop();
        }
    }
}
