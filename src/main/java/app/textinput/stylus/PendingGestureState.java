/*
 * Holds an atomic slot for a pending rc.p0_2, starting null, and a float state from Gd.b_2.e,
 * starting at 0.
 */
package app.textinput.stylus;

import M0.y0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingGestureState {
    public final AtomicReference<rc.p0_2> pendingCallback = new AtomicReference<>(null);
    public final y0_2 fractionState = Gd.b_2.e(0.0f);
}
