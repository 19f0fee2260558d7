/*
 * Cancel listener whose onCancel always fails, since throw null raises a NullPointerException.
 */
package app.textinput.stylus;

import android.os.CancellationSignal;

public final class ThrowingCancelListener implements CancellationSignal.OnCancelListener {
    public void onCancel() {
        throw null;
    }
}
