package app.education.healthconnect

import app.navigation.NavRoute

/** Health Connect education: why to sync health data with check-ins. */
object ScreensHealthConnectRoute : NavRoute("education/healthConnect") {
    val Instance: ScreensHealthConnectRoute get() = this
}
