package pendingnavigation

/**
 * A route to open once the check-in screens are on top again (the post-check-in suggestions set one,
 * e.g. a tool). Reading it hands it over once and clears it.
 */
class PendingNavigationRepository {
    @Volatile
    private var route: String? = null

    fun setPendingRoute(route: String) {
        this.route = route
    }

    fun getPendingRoute(): String? = route.also { route = null }

    fun pending(): String? = getPendingRoute()
}
