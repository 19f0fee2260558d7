package app.navigation

import breathe.BreatheRoute
import journeymap.MapRoutes

// Route names the transition lambdas compare against (the breathe home and the journey map).

object BreatheRoutes {
    val ROUTE: String get() = BreatheRoute.route
}

object JourneyMapRoutes {
    val ROUTE: String get() = MapRoutes.Destination.route
}
