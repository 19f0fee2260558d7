/*
 * Declares no members; it only implements the Marker interface.
 */
package app.data.dao;

public final class EmptyDao implements Marker {
}
