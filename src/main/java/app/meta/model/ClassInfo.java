/*
 * Annotatable contract that adds one info accessor and an external flag.
 */
package app.meta.model;

import ub.D_2;

public interface ClassInfo extends Annotatable {
    D_2 getClassInfo();

    boolean isExternal();
}
