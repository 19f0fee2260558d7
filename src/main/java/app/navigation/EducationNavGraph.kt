package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.brivevex.BriveVexRoute
import app.brivevex.ShareAppEducationScreen
import app.education.healthconnect.HealthConnectEducationScreen
import app.education.healthconnect.ScreensHealthConnectRoute
import app.valralin.ValraLinRoute
import education.shareemotions.ShareEmotionsEducationRoute
import education.shareemotions.ShareEmotionsEducationScreen
import screens.education.widgets.WidgetsEducationRoute
import screens.education.widgets.WidgetsEducationScreen
import valralin.ValraLinRoute as ValraLinScreen

// The education screens the pending-modal queue opens (MainViewModel), registered inside the "home"
// graph of AppNavGraph; in their own file so they can join the build before the whole graph.

fun NavGraphBuilder.educationDestinations(navController: NavHostController) {
    ValraLinRoute.addNavGraphWithSections(
        this,
        { ValraLinScreen(navController) }
    )
    BriveVexRoute.addNavGraphWithSections(
        this,
        { ShareAppEducationScreen(navController) }
    )
    ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.addNavGraphWithSections(
        this,
        { ShareEmotionsEducationScreen(navController) }
    )
    ScreensHealthConnectRoute.addNavGraphWithSections(
        this,
        { HealthConnectEducationScreen(navController) }
    )
    WidgetsEducationRoute.addNavGraphWithDefaults(
        this,
        content = { WidgetsEducationScreen(navController) }
    )
}
