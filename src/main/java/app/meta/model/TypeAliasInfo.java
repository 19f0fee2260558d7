/*
 * Declaration contract that adds one accessor for the aliased type.
 */
package app.meta.model;

import ub.D_2;

public interface TypeAliasInfo extends Declaration {
    D_2 getAliasedType();
}
