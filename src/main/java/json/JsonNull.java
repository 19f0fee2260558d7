/*
 * JSON null value. Every JsonNull equals every other one and all share one hash code, so any
 * instance can stand in for INSTANCE.
 */
package json;

public final class JsonNull extends JsonElement {
  /**
   * Singleton for {@code JsonNull}.
   */
  public static final JsonNull INSTANCE = new JsonNull();

  @Deprecated
  public JsonNull() {
    // Do nothing
  }

  @Override
  public final boolean equals(final Object obj) {
    return obj instanceof JsonNull;
  }

  @Override
  public final int hashCode() {
    return JsonNull.class.hashCode();
  }
}
