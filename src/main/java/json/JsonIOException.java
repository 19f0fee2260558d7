/*
 * Unchecked JSON exception whose constructors only forward message and cause to JsonException.
 */
package json;

public final class JsonIOException extends JsonException {
  public JsonIOException(final String message) {
    super(message);
  }

  public JsonIOException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public JsonIOException(final Throwable cause) {
    super(cause);
  }
}
