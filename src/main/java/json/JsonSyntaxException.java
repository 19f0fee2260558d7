/*
 * Unchecked JSON exception subtype whose constructors only forward message and cause to
 * JsonException.
 */
package json;

public final class JsonSyntaxException extends JsonException {
  public JsonSyntaxException(final String message) {
    super(message);
  }

  public JsonSyntaxException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public JsonSyntaxException(final Throwable cause) {
    super(cause);
  }
}
