package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import alsavan.CyvaToAddNameRoute
import alsavan.CyvaToAddNameScreen
import app.alrivik.AlriVikScreen
import app.cyvato.CyvaToScreen
import app.dallatix.CyvaToDetailScreen
import app.navigation2.ToolRoute
import app.tools.videotool.VideoToolsScreen
import burn.negative.delete.DeleteCyvaToScreen
import burndelete.DeleteCyvaToRoute
import burndetail.CyvaToDetailRoute
import certificate.Certificate101Screen
import certificate.CertificateType
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import screens.simplevideo.state.SimpleVideoScreens

// Tools-tab and journey screens of part tools_burn_journey: Emotions 101 (the learn collection), a theme's
// video strategies, the burn tool's detail and delete sheet, the full-screen video, the Emotions 101 certificate. Routes as the code navigates to them (ToolTheme.route, FAQViewModel).

/** The Emotions 101 collection ("tools/learn"). */
object AlriVikRoute : NavRoute("tools/learn")

/** A theme's video strategies ("tools/videoTool/MOVE"). */
object VideoToolRoute : NavRoute("tools/videoTool/{toolTheme}") {
    override val navArguments: List<NamedNavArgument>
        get() = listOf(navArgument("toolTheme") { type = NavType.EnumType(ToolTheme::class.java) })
}

/** A video shown full screen; its URL comes URL-encoded. */
object SimpleVideoRoute : NavRoute("simpleVideo/{videoUri}") {
    override val navArguments: List<NamedNavArgument>
        get() = listOf(navArgument("videoUri") { type = NavType.StringType })
}

/** The burn tool's first screen, writing the statements ("tools/quaraVia/burn", as the toolbox opens it). */
object CyvaToRoute : ToolRoute("tools/quaraVia/burn")

/** In the "tools" graph. */
fun NavGraphBuilder.toolsBurnJourneyDestinations(navController: NavHostController) {
    AlriVikRoute.addNavGraphWithDefaults(
        this,
        content = { AlriVikScreen(navController, this, hiltViewModel()) }
    )
    VideoToolRoute.addNavGraphWithDefaults(
        this,
        content = { VideoToolsScreen(navController, this) }
    )
    // Burning negative thoughts: writing the statements, naming the burn, the burn and its review, and deleting a saved burn.
    CyvaToRoute.addNavGraphWithDefaults(
        this,
        content = { CyvaToScreen(navController, this) }
    )
    CyvaToDetailRoute.addNavGraphWithDefaults(
        this,
        content = { CyvaToDetailScreen(navController, this) }
    )
    // Naming the burn (from the write screen's Continue and the review's Edit); saving pops back.
    CyvaToAddNameRoute.BURN_ADD_NAME_ROUTE.addNavGraphWithDefaults(
        this,
        content = { CyvaToAddNameScreen(navController, this) }
    )
    DeleteCyvaToRoute.addNavGraphWithSections(
        this,
        { DeleteCyvaToScreen(navController, hiltViewModel()) }
    )
}

/** Directly in "home": the full-screen video (opened from the help pages too) and the Emotions 101 certificate. */
fun NavGraphBuilder.homeBurnJourneyDestinations(navController: NavHostController) {
    SimpleVideoRoute.addNavGraphWithDefaults(
        this,
        content = { SimpleVideoScreens.SimpleVideoDestination(navController, hiltViewModel()) }
    )
    CertificateType.CERTIFICATE.addNavGraphWithDefaults(
        this,
        content = { Certificate101Screen(navController) }
    )
}
