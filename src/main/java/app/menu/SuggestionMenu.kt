/*
 * Builds a dropdown menu that lists every SurveyActions value in declaration order on a
 * secondary-coloured background, with dividers between entries. Each entry shows a text label and
 * a trailing icon from menuItemIcon, and both are coloured by the same DELETE-versus-other rule. A
 * click first goes to the matching callback and then always calls onDismissMenu, so the menu
 * closes whether or not callbacks were supplied.
 */
package app.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import ui.dropdownmenu.DropdownMenu

/** Radius of the top corners of each menu item. */
internal val menuPadding = 20.dp

/**
 * expanded and onDismissMenu are passed straight to DropdownMenu, and onDismissMenu also runs
 * after every item click.
 */
@Composable
fun showMenu(expanded: Boolean, modifier: Modifier, callbacks: MenuItemCallbacks?, onDismissMenu: () -> Unit) {
    DropdownMenu(
        expanded,
        onDismissMenu,
        modifier
            .background(LocalAppColorPalette.current.secondary, RectangleShape),
    ) {
        // A divider goes before every item except the first, so three actions give two dividers.
        SurveyActions.values().forEachIndexed { index, item ->
            if (index != 0) {
                HorizontalDivider(
                    thickness = LocalAppDimensions.current.dividerThickness,
                    color = LocalAppColorPalette.current.surfaceA,
                )
            }
            // Top corners are rounded by menuPadding and bottom corners by cornerRadius, and the
            // vertical content padding reuses cornerRadius.
            DropdownMenuItem(
                modifier =
                    Modifier
                        .background(
                            LocalAppColorPalette.current.surfaceB,
                            RoundedCornerShape(
                                menuPadding,
                                menuPadding,
                                LocalAppDimensions.current.cornerRadius,
                                LocalAppDimensions.current.cornerRadius,
                            ),
                        ),
                contentPadding =
                    PaddingValues(
                        LocalAppDimensions.current.horizontalPadding,
                        LocalAppDimensions.current.cornerRadius,
                        LocalAppDimensions.current.horizontalPadding,
                        LocalAppDimensions.current.cornerRadius,
                    ),
                onClick = {
                    when (item) {
                        // With null callbacks the safe calls do nothing, and the click only
                        // dismisses the menu.
                        SurveyActions.DELETE -> callbacks?.onDelete()
                        SurveyActions.APPEND -> callbacks?.onAppend()
                        SurveyActions.START_OVER -> callbacks?.onStartOver()
                    }
                    onDismissMenu()
                },
                trailingIcon = { menuItemIcon(item) },
                text = {
                    Text(
                        text = stringResource(item.labelRes),
                        modifier = Modifier.padding(end = LocalAppDimensions.current.textEndPadding).fillMaxWidth(),
                        style = LocalTypography.current.monoLabel,
                        color =
                            if (item == SurveyActions.DELETE) LocalAppColorPalette.current.onAccent else LocalAppColorPalette.current.accentEnd,
                    )
                },
            )
        }
    }
}
