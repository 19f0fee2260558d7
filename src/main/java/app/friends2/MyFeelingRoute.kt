package app.friends2

import app.navigation.NavRoute

/** The "my feeling" sheet: share the latest check-in with friends. */
object MyFeelingRoute : NavRoute() {
    override val route = "friends/myFeeling"
}
