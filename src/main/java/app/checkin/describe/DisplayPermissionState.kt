/*
 * A closed set of display states: a request for a set of permissions, or an install-provider
 * request.
 */
package app.checkin.describe

sealed class DisplayPermissionState {
    data class OnDisplayPermissionRequest(
        val permissions: Set<String>,
    ) : DisplayPermissionState()

    data object OnRequestInstallProvider : DisplayPermissionState()
}
