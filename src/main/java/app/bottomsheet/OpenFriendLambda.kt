/*
 * Click handler for one tab: it triggers haptic feedback through the context with the enabled
 * flag, then forwards the current destination and the tapped tool to onClick, in that order.
 */
package app.bottomsheet

import android.content.Context
import androidx.navigation.NavDestination
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.main.NavHostScreenLambda
import app.util.triggerHapticFeedback

internal class OpenFriendLambda(
    private val context: Context,
    private val hapticFeedbackEnabled: Boolean,
    private val onClick: NavHostScreenLambda,
    private val navController: NavDestination?,
    private val route: TabRoute,
) : Function0<Unit> {
    override fun invoke() {
        context.triggerHapticFeedback(hapticFeedbackEnabled)
        onClick(navController, route)
    }
}
