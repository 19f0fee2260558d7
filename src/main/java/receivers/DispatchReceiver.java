/*
 * Receiver that also exposes the type it dispatches on.
 */
package receivers;

import types.enhancement.C_2;

public interface DispatchReceiver extends Receiver {
    C_2 getDispatchType();
}
