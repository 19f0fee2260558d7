package firebase;

/**
 * A helper the minified build shared among several classes (R8 outlines). Only the string piece
 * is written here: its callers join two strings into one, such as a tool's title and description
 * that the tool search matches the query against.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static String combine(String first, String second) {
        return first + second;
    }
}
