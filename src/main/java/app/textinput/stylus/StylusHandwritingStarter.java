/*
 * A shared singleton that asks the InputMethodManager to start stylus handwriting for the given
 * view, with no checks of its own.
 */
package app.textinput.stylus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class StylusHandwritingStarter {
    public static final StylusHandwritingStarter shared = new StylusHandwritingStarter();

    public final void start(InputMethodManager inputMethodManager, View view) {
        inputMethodManager.startStylusHandwriting(view);
    }
}
