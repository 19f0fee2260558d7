/*
 * Declaration contract that adds a single constructor-info accessor.
 */
package app.meta.model;

import ub.e_2;

public interface ConstructorInfo extends Declaration {
    e_2 getConstructorInfo();
}
