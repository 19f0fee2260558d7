/*
 * Type that exposes a JsonElement through a single getter.
 */
package json;

public interface JsonElementHolder<T> {
    JsonElement getJsonElement();
}
