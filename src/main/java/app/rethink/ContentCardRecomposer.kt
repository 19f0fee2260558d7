/*
 * Holds every argument that ShareCard needs and draws that card from Content. The
 * SharedTransitionScope kept in animatedVisibilityScope is the receiver for the ShareCard call.
 * The other fields are passed through unchanged, so the card always shows the values given at
 * construction.
 */
package app.rethink

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool as Tool

@OptIn(ExperimentalSharedTransitionApi::class)
class ContentCardRecomposer(
    val animatedVisibilityScope: SharedTransitionScope,
    val item: Tool.RethinkTool,
    val modifier: Modifier,
    val selected: Boolean,
    val animatedContentScope: AnimatedContentScope,
    val onCheckedChange: (Boolean) -> Unit
) {
    @Composable
    fun Content() {
        animatedVisibilityScope.ShareCard(
            item,
            modifier,
            selected,
            animatedContentScope,
            onCheckedChange
        )
    }
}
