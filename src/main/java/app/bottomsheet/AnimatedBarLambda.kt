/*
 * Draws the bottom tab bar: a full-width box painted with a vertical gradient from the palette's
 * surface color to its background, holding a Material NavigationBar whose items come from
 * NavigationBarLambda. Every constructor value is passed straight through, and the class itself
 * decides only colors, padding and elevation. It reads the theme's composition locals each time
 * Content runs.
 */
package app.bottomsheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.navigation.NavDestination
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.main.NavHostScreenLambda
import app.theme.LocalAppDimensions
import app.theme.LocalAppColorPalette as LocalMoodColors

internal class AnimatedBarLambda(
    private val modifier: Modifier,
    private val navController: NavDestination?,
    private val route: TabRoute?,
    private val context: Context,
    private val selected: Boolean,
    private val onClick: NavHostScreenLambda,
    private val labels: Map<TabRoute, TabInfo>,
) {
    @Composable
    fun Content() {
        Box(
            modifier =
                Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                LocalMoodColors.current.surface,
                                LocalMoodColors.current.background.copy(alpha = 0.95f),
                                LocalMoodColors.current.background,
                            ),
                        ),
                    ).fillMaxWidth(),
        ) {
            NavigationBar(
                modifier =
                    Modifier
                        .padding(top = LocalAppDimensions.current.small)
                        .then(modifier),
                containerColor = LocalMoodColors.current.surface,
                contentColor = LocalMoodColors.current.surface,
                tonalElevation = LocalAppDimensions.current.large,
            ) {
                NavigationBarLambda(
                    navController,
                    route,
                    context,
                    selected,
                    onClick,
                    labels,
                ).Content(this)
            }
        }
    }
}
