/*
 * Container contract that lists its upper bounds as TypeInfo entries.
 */
package app.meta.model;

import java.util.Collection;

public interface UpperBoundsHolder extends Container {
    Collection<TypeInfo> getUpperBounds();
}
