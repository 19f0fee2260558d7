package healthconnect

/** The two actions of the Health Connect education screen. */
class HealthConnectRouteHandler(
    val navigateToHealthSettings: () -> Unit,
    val popBackStack: () -> Unit,
)
