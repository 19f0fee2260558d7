package app.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.bottomsheet.NavigationTabs.TabRoute
import app.theme.LocalAppTextStyles
import app.theme.LocalMoodColors

internal class NavItemLabelLambda(
    private val route: TabRoute,
    private val selected: Boolean,
    private val color: Color,
) {
    @Composable
    fun Content() {
        Text(
            text = stringResource(route.labelRes),
            color = if (selected) LocalMoodColors.current.highlight else color,
            style =
                LocalAppTextStyles.current.label,
        )
    }
}
