/*
 * On cancellation, passes G1.K_2.b to both e and f of the session's layout state, and does nothing
 * when the session or its state is null.
 */
package app.textinput.stylus;

import B0.J0_2;

import android.os.CancellationSignal;

public final class StylusCancelListener implements CancellationSignal.OnCancelListener {
    public final F0.b0_2 session;

    public StylusCancelListener(F0.b0_2 session) {
        this.session = session;
    }

    public void onCancel() {
        F0.b0_2 session = this.session;
        if (session != null) {
            J0_2 layoutState = session.d;
            if (layoutState != null) {
                layoutState.e(G1.K_2.b);
            }
            // session.d is looked up again for the second call instead of reusing the first read.
            J0_2 layoutState2 = session.d;
            if (layoutState2 != null) {
                layoutState2.f(G1.K_2.b);
            }
        }
    }
}
