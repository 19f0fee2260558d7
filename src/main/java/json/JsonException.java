/*
 * Unchecked base exception for JSON failures, built from a message, a cause, or both.
 */
package json;

public class JsonException extends RuntimeException {
  public JsonException(final String message) {
    super(message);
  }

  public JsonException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public JsonException(final Throwable cause) {
    super(cause);
  }
}
