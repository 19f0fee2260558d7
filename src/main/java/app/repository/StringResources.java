package app.repository;

public interface StringResources {
    String[] getStringArray2(int resId);

    /**
     * Looks up resId. formatArgs are varargs and may be omitted.
     */
    String getString2(int resId, String... formatArgs);

    /** The same lookup under the name most callers use. */
    default String getString(int resId, String... formatArgs) {
        return getString2(resId, formatArgs);
    }
}
