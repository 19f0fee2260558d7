/*
 * Marker subtype of Annotated that adds no members of its own.
 */
package app.meta.model;

public interface Annotatable extends Annotated {
}
