/*
 * Single-method contract that compares two HealthClient values; HealthConnectClientWrapper extends
 * it.
 */
package app.healthconnect;

public interface RecordPermissionChecker {
    boolean isSameClient(HealthClient healthClient, HealthClient healthClient2);
}
