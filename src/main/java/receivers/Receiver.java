/*
 * Base contract: every receiver reports its type through getType.
 */
package receivers;

import types.enhancement.C_2;

public interface Receiver {
    C_2 getType();
}
