/*
 * Declaration contract with a delegate-type accessor and a property-name accessor.
 */
package app.meta.model;

import Nb.b_2;
import Nb.f_2;

public interface ValueParamInfo extends Declaration {
    b_2 getDelegateType();

    f_2 getPropertyName();
}
