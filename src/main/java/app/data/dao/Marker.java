/*
 * Declares no members; implementing it adds no methods to a type.
 */
package app.data.dao;

public interface Marker {
}
