package home

import app.navigation.NavRoute
import app.strategy.StrategyLandingRoute

/** The tool detail a strategy's rating returns to (OriginScreen.TOOLDETAIL): its landing page. */
object HomeNestedDestination : NavRoute() {
    override val route: String get() = StrategyLandingRoute.route

    fun currentKey(): String = route
}
