package textutil;

/**
 * Joins the parts of a message into one string, each part in its String.valueOf form.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String concat(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}
