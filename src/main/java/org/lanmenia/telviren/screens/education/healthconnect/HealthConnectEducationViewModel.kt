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
            popBackStack(); navigateTo(FaqRoute.HealthConnectRoute.route)
        },
        popBackStack = { popBackStack() },
    )
}
