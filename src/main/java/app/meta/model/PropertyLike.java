/*
 * Annotatable contract that adds one accessor for the field's type.
 */
package app.meta.model;

import ub.D_2;

public interface PropertyLike extends Annotatable {
    D_2 getFieldType();
}
