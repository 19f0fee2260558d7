/*
 * The label for the expand-or-done button: the button text followed by an icon, spaced by
 * smallSpacing and centered vertically. The icon shows the first drawable while the card is
 * collapsed and tools is nonempty. Once expanded, or whenever tools is empty, it shows the second
 * drawable.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.screens.toolbox.HomeTool

@Suppress("COMPOSE_APPLIER_CALL_MISMATCH", "ComposableOpenTarget", "LambdaComposerOpenTarget", "OPT_IN_USAGE")
@Composable
fun RowScope.TextButtonContent(
    textRes: Int,
    tools: List<HomeTool>,
    expandedState: MutableState<Boolean>,
) {
        // This Row is nested inside the button's RowScope so that its own spacing applies between
        // the text and the icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // textRes is resolved twice: here for the visible text and below as the icon's content
            // description.
            Text(
                text = stringResource(textRes),
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.body
            )
            // The icon differs while there are still hidden tools to expand.
            Icon(
                painter = painterResource(
                    if (!expandedState.value && tools.isNotEmpty()) 2131232036 else 2131232037
                ),
                contentDescription = stringResource(textRes)
            )
        }
}
