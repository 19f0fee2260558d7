/*
 * A single query for whether an object is enabled; each implementer decides what that means.
 */
package app.feature;

public interface Enableable {
   boolean isEnabled();
}
