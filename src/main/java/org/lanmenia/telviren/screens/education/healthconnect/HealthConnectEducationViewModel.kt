package org.lanmenia.telviren.screens.education.healthconnect

import healthconnect.HealthConnectRouteHandler
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import routes.FaqRoute
import app.util.BaseViewModel

class HealthConnectEducationViewModel :
    BaseViewModel<Unit>(),
    NavigationHost by NavEventSender() {

    /**
     * The health-settings action opens the Health Connect FAQ route with NavigateToEducation as
     * options. Back simply pops this screen.
     */
    val routeHandler: HealthConnectRouteHandler = HealthConnectRouteHandler(
        navigateToHealthSettings = {
            // in one step (the settings take this sheet's place): popped first, the check-in tab
            // showed between and the queue opened its next modal above the settings
            navigateTo(FaqRoute.HealthConnectRoute.route, true)
        },
        popBackStack = { popBackStack() },
    )
}
