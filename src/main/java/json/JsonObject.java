package json;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A class representing an object type in Json. An object consists of name-value
 * pairs where the name is a string and the value is a {@link JsonElement}.
 */
public final class JsonObject extends JsonElement {
  public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<>(false);

  /**
   * Equality and hash code depend only on the members map, so objects with the same name-value
   * pairs are equal.
   */
  @Override
  public final boolean equals(Object o) {
    return o == this
        || o instanceof JsonObject && ((JsonObject) o).members.equals(this.members);
  }

  @Override
  public final int hashCode() {
    return members.hashCode();
  }
}
