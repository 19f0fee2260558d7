/*
 * Holds one JSON string, number or boolean, never null. Converting getters accept values of the
 * other types: numeric strings become numbers and strings become booleans. Equality first tries
 * whole-number long comparison, then double comparison with NaN equal to NaN, and last plain
 * equals.
 */
package json;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Number or a Boolean.
 */
public final class JsonPrimitive extends JsonElement {
  /**
   * Only the three constructors assign this field, each rejecting null, so it holds a Boolean,
   * Number or String.
   */
  public final Serializable value;

  public JsonPrimitive(final Boolean bool) {
    super();
    this.value = Objects.requireNonNull(bool);
  }

  public JsonPrimitive(final Number number) {
    super();
    this.value = Objects.requireNonNull(number);
  }

  public JsonPrimitive(final String string) {
    super();
    this.value = Objects.requireNonNull(string);
  }

  /**
   * Only BigInteger, Long, Integer, Short and Byte count as whole numbers. Any other Number, such
   * as a Double, does not, and neither does a numeric string.
   */
  public static boolean isIntegral(final JsonPrimitive primitive) {
    Serializable value = primitive.value;
    if (value instanceof Number) {
      Number num = (Number) value;
      return num instanceof BigInteger
             || num instanceof Long || num instanceof Integer
             || num instanceof Short || num instanceof Byte;
    }
    return false;
  }

  @Override
  public final long getAsLong() {
    if (this.value instanceof Number) {
      return getAsNumber().longValue();
    } else {
      // A string goes through Long.parseLong, so "12" gives 12 while "1.5" throws
      // NumberFormatException.
      return Long.parseLong(getAsString());
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JsonPrimitive other = (JsonPrimitive) obj;
    if (this.value == null) {
      return other.value == null;
    }

    // Integer 1 and Long 1 are equal here because both are compared as long values.
    if (isIntegral(this) && isIntegral(other)) {
      return this.getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    // Double 1.0 and Integer 1 are equal via doubleValue. Two NaNs are also equal, unlike with ==.
    if (value instanceof Number && other.value instanceof Number) {
      double a = this.getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    // A String never equals a Number, so "1" and 1 are different primitives.
    return value.equals(other.value);
  }

  @Override
  public final String getAsString() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }
    // Reached only if value is none of the three constructor types.
    throw new AssertionError("Unexpected value type: " + value.getClass());
  }

  @Override
  public final int hashCode() {
    if (value == null) {
      return 31;
    }

    if (isIntegral(this)) {
      // Whole numbers fold the long value's high and low halves the same way Long.hashCode does,
      // so 1 and 1L both hash to 1.
      long value = getAsNumber().longValue();
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  public final boolean getAsBoolean() {
    if (value instanceof Boolean) {
      return (Boolean) value;
    } else { // Check to see if the value as a String is "true" in any case.
      // Boolean.parseBoolean gives true only for "true" in any case; any other text gives false.
      return Boolean.parseBoolean(getAsString());
    }
  }

  public final Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    }
    if (value instanceof String) {
      // A string becomes a LazilyParsedNumber, so a bad number shows up only when its value is
      // read.
      return new LazilyParsedNumber((String) value);
    }
    // Boolean values reach this exception.
    throw new UnsupportedOperationException("Primitive is neither a number nor a string");
  }
}
