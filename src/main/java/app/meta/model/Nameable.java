/*
 * Named, annotated contract with visibility that also reports an owner type.
 */
package app.meta.model;

import ub.q_2;

public interface Nameable extends Annotated, VisibilityOwner, NamedItem {
    q_2 getOwnerType();
}
