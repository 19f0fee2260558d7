/*
 * Decides whether the bottom tab bar is shown and animates it in or out. It observes the back
 * stack, so any navigation recomposes it, and it reads the current destination from the newest
 * entry. It shows the bar only when that destination's route equals some tool's accent route and
 * hide() returns false. The visible bar is an AnimatedBarLambda fed the destination, the caller's
 * route, the context and the haptic setting.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.main.NavHostScreenLambda
import app.util.LocalHapticFeedbackEnabled

@Composable
fun FriendsNavigationBar(
    navController: NavController,
    modifier: Modifier,
    route: TabRoute?,
    labels: Map<TabRoute, TabInfo>,
    hide: () -> Boolean,
    onClick: NavHostScreenLambda,
) {
    val context = LocalContext.current
    val hapticFeedbackEnabled = LocalHapticFeedbackEnabled.current
    val navBackStackEntryState by navController.currentBackStackEntryAsState()
    val destination = navBackStackEntryState?.destination
    val entries = ToolsMenu.tools.value
    // The bar shows only on a tab destination and only while the caller does not hide it
    val currentRouteHide =
        entries.any { it.accent.route == destination?.route } && !hide()
    AnimatedVisibility(
        visible = currentRouteHide,
        enter = slideInVertically(initialOffsetY = EnterIntLambda),
        exit = slideOutVertically(targetOffsetY = ExitIntLambda),
    ) {
        AnimatedBarLambda(
            modifier,
            destination,
            route,
            context,
            hapticFeedbackEnabled,
            onClick,
            labels,
        ).Content()
    }
}
