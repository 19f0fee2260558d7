/*
 * Receiver that also exposes a scope object through getScope.
 */
package receivers;

public interface ScopedReceiver extends Receiver {
    Nb.f_2 getScope();
}
