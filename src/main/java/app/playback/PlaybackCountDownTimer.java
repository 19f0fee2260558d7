/*
 * Android CountDownTimer that ticks every 100 ms, turns the time left into a 0 to 1 progress value
 * on its PlaybackController, and stops the controller when no time is left.
 */
package app.playback;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlaybackCountDownTimer extends CountDownTimer {
    public final PlaybackController controller;
    public final long durationMillis;

    public PlaybackCountDownTimer(long durationMillis, PlaybackController playbackController) {
        super(durationMillis, 100L);
        this.durationMillis = durationMillis;
        this.controller = playbackController;
    }

    public final void onFinish() {
        this.controller.stop();
    }

    public final void onTick(long millisUntilFinished) {
        Object value;
        float f2;
        MutableStateFlow mutableStateFlow;
        PlaybackController playbackController = this.controller;
        // The controller's elapsedMillis is taken off so a resumed run continues; e.g. a 60000 ms
        // timer at 45000 ms left with nothing elapsed gives 44999 remaining and progress of about
        // 0.25.
        long remainingMillis = (millisUntilFinished - 1) - playbackController.elapsedMillis;
        float progress = 1.0f - (((float) remainingMillis) / ((float) this.durationMillis));
        do {
            mutableStateFlow = playbackController.progressState;
            value = mutableStateFlow.getValue();
            f2 = ((Number) value).floatValue();
        } while (!mutableStateFlow.compareAndSet(value, Float.valueOf(progress)));
        // With elapsedMillis above zero, this fires before the timer itself finishes; onFinish
        // covers a run with nothing elapsed.
        if (remainingMillis <= 0) {
            playbackController.stop();
        }
    }
}
