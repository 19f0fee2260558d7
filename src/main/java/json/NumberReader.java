package json;

import com.google.gson.stream.JsonReader;

/**
 * Strategy for turning the next JSON number in a reader into a Number.
 */
public interface NumberReader {
    /**
     * Reads a number from the given reader.
     *
     * @param in JsonReader.
     * @return a Number
     */
    Number readNumber(JsonReader in);
}
