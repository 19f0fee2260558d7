/*
 * Element contract for visibility plus the abstract, final and infix modifier flags.
 */
package app.meta.model;

import app.menu2.a_2;

public interface VisibilityOwner extends MetaElement {
    a_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isInfix();
}
