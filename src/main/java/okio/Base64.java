/*
 * Builds the standard 64-character Base64 alphabet as bytes once, when the class loads, and keeps
 * it in BASE64.
 */
package okio;

public final class Base64 {

    public static final byte[] BASE64;

    static {
        ByteString instance = ByteString.d;
        BASE64 = ByteString.a_2.b(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a;
        ByteString.a_2.b(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
