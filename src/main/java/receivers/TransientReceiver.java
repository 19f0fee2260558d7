/*
 * Receiver that only passes both arguments to the superclass and prints as "{Transient} : "
 * followed by its type.
 */
package receivers;

import types.enhancement.C_2;

public final class TransientReceiver extends N2.h_2 {

    public TransientReceiver(C_2 state, Receiver type) {
        super(state, type);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }

}
