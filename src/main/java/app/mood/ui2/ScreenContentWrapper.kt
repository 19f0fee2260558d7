/*
 * Holds loosely typed arguments and, depending on kind, casts them for one of two composables:
 * kind 0 draws HeroToolPager and every other kind draws a NavHost. Each constructor slot therefore
 * means something different per kind, and a slot holding the wrong class fails with a
 * ClassCastException when Content runs.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.tools.home.OnHeroToolClick
import org.lanmenia.telviren.screens.home.tools.home.ToolBookmarkToggle
import app.screens.toolbox.HomeTool

class ScreenContentWrapper(
    private val state: Any?,
    private val items: Iterable<*>,
    private val modifier: Modifier,
    private val extra: Any?,
    private val callbackA: Any?,
    private val onSelect: Any?,
    private val onTool: Any?,
    private val callbackB: Any?,
    flags: Int,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        // For the pager, state is the SharedTransitionScope receiver, items is the list and extra
        // is favorites, while callbackA, onSelect, onTool and callbackB are the
        // AnimatedContentScope, bookmark toggle, tool click and swipe tracker. For the NavHost,
        // state is the NavHostController, items is the NavGraph and extra is the content
        // alignment, while those four slots are the enter, exit, pop-enter and pop-exit
        // transitions.
        when (kind) {
            0 -> with(state as SharedTransitionScope) {
                HeroToolPager(
                    items = items as List<Pair<HomeTool, Mood>>,
                    modifier = modifier,
                    favorites = extra as Map<String, HomeTool>,
                    animatedContentScope = callbackA as AnimatedContentScope,
                    onSelect = onSelect as ToolBookmarkToggle,
                    onTool = onTool as OnHeroToolClick,
                    trackSwipe = callbackB as (HomeTool) -> Unit,
                )
            }

            else -> NavHost(
                navController = state as NavHostController,
                graph = items as NavGraph,
                modifier = modifier,
                contentAlignment = extra as Alignment,
                enterTransition = callbackA as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                exitTransition = onSelect as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                popEnterTransition = onTool as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                popExitTransition = callbackB as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            )
        }
    }
}
