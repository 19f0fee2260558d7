package hashing;

/**
 * The step a data class's hashCode repeats for each field: adds the field's hash to the running
 * result and multiplies by the multiplier (31), so the next field's hash can be added.
 */
public final class ObjectHashCombiner {
    private ObjectHashCombiner() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return (result + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
