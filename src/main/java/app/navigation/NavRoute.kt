package app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.transitions.DefaultTransitions
import app.navigation.transitions.PrimaryTransitions
import app.navigation.transitions.SecondaryTransitions
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet

/**
 * A destination of the app's graph: its route pattern (given to the constructor, or overridden),
 * arguments and deep links, and the ways it is registered in a NavGraphBuilder.
 */
abstract class NavRoute @JvmOverloads constructor(route: String? = null) {

    private val path: String? = route

    open val route: String
        get() = checkNotNull(path) { "${this::class.simpleName} has no route" }

    open val navArguments: List<NamedNavArgument>
        get() = emptyList()

    /** Empty unless a subclass overrides it, so [deepLinkUri] then returns null. */
    open val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Only the first deep link is used. Null when there are no deep links, when the pattern is
     * null, or when parsing throws.
     */
    fun deepLinkUri(): Uri? {
        var uri: Uri? = null
        try {
            val uriPattern = deepLinks.firstOrNull()?.uriPattern
            if (uriPattern != null) {
                uri = Uri.parse(uriPattern)
            }
        } catch (e: Exception) {
            // A pattern that cannot be parsed leaves the result null.
        }
        return uri
    }

    /**
     * Registers route, arguments and deep links as a screen. Each transition defaults to
     * DefaultTransitions; an explicit null is passed through to composable (the NavHost's own).
     */
    fun addNavGraphWithDefaults(
        navGraphBuilder: NavGraphBuilder,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = DefaultTransitions.enter,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = DefaultTransitions.exit,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = DefaultTransitions.popEnter,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = DefaultTransitions.popExit,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        navGraphBuilder.composable(
            route = route,
            arguments = navArguments,
            deepLinks = deepLinks,
            enterTransition = enterTransition,
            exitTransition = exitTransition,
            popEnterTransition = popEnterTransition,
            popExitTransition = popExitTransition,
            content = content,
        )
    }

    /** A section of a tab, with the Primary transition set. */
    fun addNavGraphLegacy(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        addNavGraphWithDefaults(
            navGraphBuilder,
            PrimaryTransitions.enter,
            PrimaryTransitions.exit,
            PrimaryTransitions.popEnter,
            PrimaryTransitions.popExit,
            content,
        )
    }

    /** A detail screen, with the Secondary transition set. */
    fun addNavGraphScreen(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    ) {
        addNavGraphWithDefaults(
            navGraphBuilder,
            SecondaryTransitions.enter,
            SecondaryTransitions.exit,
            SecondaryTransitions.popEnter,
            SecondaryTransitions.popExit,
            content,
        )
    }

    /** A bottom sheet, shown by the activity's bottom-sheet navigator. */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    fun addNavGraphWithSections(
        navGraphBuilder: NavGraphBuilder,
        content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) {
        navGraphBuilder.bottomSheet(
            route = route,
            arguments = navArguments,
            deepLinks = deepLinks,
            content = content,
        )
    }
}

/**
 * The navigator of the graph's sheets (MainActivity's): a sheet opens at its full height, so a sheet taller than half
 * the screen (the goals education's card, the share-the-app education) shows its foot, its button, not just its top half.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun rememberBottomSheetNavigator(): BottomSheetNavigator {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    return remember(sheetState) { BottomSheetNavigator(sheetState) }
}
