/*
 * Annotated contract with an addMember callback and an owner-info accessor.
 */
package app.meta.model;

import Nb.c_2;
import Ya.l_2;

public interface MemberContainer extends Annotated, MetaElement {
    void addMember(l_2 block);

    c_2 getOwnerInfo();
}
