/*
 * Emits one NavigationBarItem per tool, in the order of ToolsMenu.tools, inside the
 * NavigationBar's row scope. Each item takes its selected state and its color from two different
 * sources: selection comes from the current destination, and color comes from the tool the caller
 * passes as the current route, so the two can disagree.
 */
package app.bottomsheet

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.main.NavHostScreenLambda
import app.theme.LocalAppColorPalette as LocalMoodColors

internal class NavigationBarLambda(
    private val navController: NavDestination?,
    private val currentRoute: TabRoute?,
    private val context: Context,
    private val hapticFeedbackEnabled: Boolean,
    private val onClick: NavHostScreenLambda,
    private val labels: Map<TabRoute, TabInfo>,
) {
    @Composable
    fun Content(scope: RowScope) {
        ToolsMenu.tools.value.forEach { item ->
            val isInStack =
                navController
                    ?.hierarchy
                    ?.any {
                        it.route == item.accent.route
                    } == true
            val iconColor =
                if (currentRoute == item) {
                    LocalMoodColors.current.active
                } else {
                    LocalMoodColors.current.inactive
                }
            val colors =
                NavigationBarItemDefaults.colors(
                    indicatorColor = LocalMoodColors.current.surface,
                )
            scope.NavigationBarItem(
                selected = isInStack,
                onClick = OpenFriendLambda(context, hapticFeedbackEnabled, onClick, navController, item),
                icon = {
                    NavItemLambda(labels, item, isInStack, iconColor).Content()
                },
                label = {
                    NavItemLabelLambda(item, isInStack, iconColor).Content()
                },
                colors = colors,
            )
        }
    }
}
