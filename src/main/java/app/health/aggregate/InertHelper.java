/*
 * Holds one static method that does nothing when called.
 */
package app.health.aggregate;

public final class InertHelper {
    public static void doNothing() {
    }
}
