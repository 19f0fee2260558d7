/*
 * Renders one tool row inside an AnimatedContent slot, padded by the app dimensions, and reports a
 * click with the tool it was given.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.bookmark.ToolItem
import app.theme.LocalAppDimensions
import app.screens.toolbox.HomeTool

@Suppress("ComposableOpenTarget", "LambdaComposerOpenTarget", "OPT_IN_USAGE")
@Composable
fun AnimatedContentScope.AnimatedToolContent(
    visible: Boolean,
    tool: HomeTool,
    onToolClick: (HomeTool) -> Unit,
) {
        // When visible is false nothing is emitted, so the enclosing transition fades between the
        // row and empty space.
        if (visible) {
            val dimens = LocalAppDimensions.current
            ToolItem(
                item = tool,
                modifier = Modifier.padding(
                    horizontal = dimens.horizontalPadding,
                    vertical = dimens.smallSpacing
                ),
                onNavToolItem = { onToolClick(tool) },
                itemClickAction = {}
            )
        }
}
