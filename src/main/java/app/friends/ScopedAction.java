/*
 * Dispose handler whose action depends on kind. Kind 0 removes the MainResumeObserver in arg from
 * the Lifecycle in owner, and kind 1 does nothing. Any other kind reads the NavBackStackEntry list
 * from the State in owner and calls onTransitionComplete on the ComposeNavigator in arg for each
 * entry.
 */
package app.friends;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

public final class ScopedAction implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * owner and arg must have the types that kind's branch casts them to, otherwise dispose throws
     * ClassCastException.
     */
    public ScopedAction(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                ((Lifecycle) this.owner).removeObserver((MainResumeObserver) this.arg);
                break;
            }
            case 1: {
                break;
            }
            default: {
                // The list is read from the State when dispose runs, not when the object is
                // constructed.
                for (NavBackStackEntry item : (List<NavBackStackEntry>) ((State) this.owner).getValue()) {
                    ((ComposeNavigator) this.arg).onTransitionComplete(item);
                }
                break;
            }
        }
    }
}
