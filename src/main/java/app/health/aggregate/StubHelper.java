/*
 * Holds one static method with no body; calling it changes nothing.
 */
package app.health.aggregate;

public final class StubHelper {
    public static void doNothing() {
    }
}
