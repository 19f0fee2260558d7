/*
 * Marker joining the Annotated and NamedItem roles, with no members of its own.
 */
package app.meta.model;

public interface Container extends Annotated, NamedItem {
}
