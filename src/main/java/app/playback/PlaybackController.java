/*
 * Time-based playback state machine that exposes a status flow (IDLE, PLAYING, PAUSED, STOPPED)
 * and a progress flow from 0 to 1, both driven by a PlaybackCountDownTimer. start resets progress
 * to zero, marks PLAYING and runs the timer, whose ticks write progressState and call stop once no
 * time is left. pause turns the current progress into elapsedMillis and cancels the timer. resume
 * restarts the same timer, which subtracts elapsedMillis on every tick so progress carries on.
 * elapsedMillis and progressState are shared with the timer, which reads and writes them directly.
 */
package app.playback;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlaybackController {
    public final MutableStateFlow playbackState;
    /**
     * Same object as playbackState, so reads and writes through either name are identical.
     */
    public final MutableStateFlow playbackStateView;
    public final MutableStateFlow progressState;
    public final MutableStateFlow<Float> progressStateView;
    /**
     * Fixed at the constructor value; start with a length does not change it.
     */
    public final long totalDurationMillis;
    public PlaybackCountDownTimer countDownTimer;
    /**
     * Set by pause, cleared by start and stop, and subtracted by the timer from its remaining
     * time.
     */
    public long elapsedMillis;
    private long runDurationMillis;

    public PlaybackController(long durationMillis) {
        this.totalDurationMillis = durationMillis;
        this.runDurationMillis = durationMillis;
        MutableStateFlow a2 = StateFlowKt.MutableStateFlow(PlaybackStatus.IDLE);
        this.playbackState = a2;
        this.playbackStateView = a2;
        MutableStateFlow a3 = StateFlowKt.MutableStateFlow(Float.valueOf(0.0f));
        this.progressState = a3;
        this.progressStateView = a3;
        this.countDownTimer = new PlaybackCountDownTimer(durationMillis, this);
    }

    public final void pause() {
        Object value;
        MutableStateFlow mutableStateFlow = this.playbackState;
        // Only a PLAYING controller pauses; from any other status this returns without touching
        // state.
        if (mutableStateFlow.getValue() != PlaybackStatus.PLAYING) {
            return;
        }
        float floatValue = ((Number) this.progressState.getValue()).floatValue();
        // Progress times the current run length; e.g. a 60000 ms run at progress 0.25 gives 15000
        // ms elapsed.
        this.elapsedMillis = (long) (this.runDurationMillis * floatValue);
        // Retries until PAUSED is stored, whatever value another writer put there in the meantime.
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, PlaybackStatus.PAUSED));
        this.countDownTimer.cancel();
    }

    public final void resume() {
        Object value;
        MutableStateFlow mutableStateFlow = this.playbackState;
        // Only PAUSED resumes; IDLE and STOPPED need start.
        if (mutableStateFlow.getValue() != PlaybackStatus.PAUSED) {
            return;
        }
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, PlaybackStatus.PLAYING));
        // CountDownTimer.start counts from the timer's full length again, and the saved
        // elapsedMillis makes onTick continue from where pause left off.
        this.countDownTimer.start();
    }

    public final void start(Long l) {
        MutableStateFlow mutableStateFlow;
        Object value3;
        MutableStateFlow mutableStateFlow2;
        Object value4;
        MutableStateFlow mutableStateFlow3 = this.playbackState;
        // start is ignored while PLAYING, but from PAUSED it restarts from zero rather than
        // resuming.
        if (mutableStateFlow3.getValue() == PlaybackStatus.PLAYING) {
            return;
        }
        // Cancelling first stops the old timer from ticking into the progress being reset.
        this.countDownTimer.cancel();
        this.elapsedMillis = 0L;
        do {
            mutableStateFlow = this.progressState;
            value3 = mutableStateFlow.getValue();
            float floatValue = ((Number) value3).floatValue();
        } while (!mutableStateFlow.compareAndSet(value3, Float.valueOf(0.0f)));
        do {
            mutableStateFlow2 = this.playbackState;
            value4 = mutableStateFlow2.getValue();
            PlaybackStatus status = (PlaybackStatus) value4;
        } while (!mutableStateFlow2.compareAndSet(value4, PlaybackStatus.PLAYING));
        if (l != null) {
            long longValue = l.longValue();
            // A non-null length replaces the timer for this run and later ones.
            // totalDurationMillis keeps the constructor value; pause uses the current timer length.
            this.runDurationMillis = longValue;
            this.countDownTimer = new PlaybackCountDownTimer(longValue, this);
        }
        this.countDownTimer.start();
    }

    public final void stop() {
        Object value3;
        Object value4;
        MutableStateFlow mutableStateFlow;
        MutableStateFlow mutableStateFlow2;
        // stop runs from any status, including when the timer's own onTick or onFinish calls it,
        // and always leaves STOPPED with zero progress.
        this.elapsedMillis = 0L;
        do {
            mutableStateFlow = this.progressState;
            value4 = mutableStateFlow.getValue();
            float floatValue = ((Number) value4).floatValue();
        } while (!mutableStateFlow.compareAndSet(value4, Float.valueOf(0.0f)));
        do {
            mutableStateFlow2 = this.playbackState;
            value3 = mutableStateFlow2.getValue();
            PlaybackStatus status = (PlaybackStatus) value3;
        } while (!mutableStateFlow2.compareAndSet(value3, PlaybackStatus.STOPPED));
        // When stop is reached from a timer callback, this cancels that same timer.
        this.countDownTimer.cancel();
    }
}
