/*
 * Type parameter contract: a name, an Annotatable bound and a reified flag.
 */
package app.meta.model;

import Nb.f_2;

public interface TypeParamInfo extends Annotated {
    Annotatable getBound();

    f_2 getName();

    boolean isReified();
}
