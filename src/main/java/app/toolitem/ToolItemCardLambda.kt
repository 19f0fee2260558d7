/*
 * Replays a ToolItemCard call with its captured arguments when only that card's scope is
 * invalidated.
 */
package app.toolitem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool
import kotlin.jvm.internal.Lambda

class ToolItemCardLambda(
    val toolItem: HomeTool.QuaraViaTool,
    val modifier: Modifier,
    val index: Int,
    val onClick: () -> Unit,
    val flags: Int
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 is set so the replay recomposes rather than skips; the changed argument passed to
        // invoke is ignored.
        val composableLambdaCompositeKeyHashX = flags or 1
        val intTitleVisible = updateChangedFlags(composableLambdaCompositeKeyHashX)
        ToolItemCard(
            toolItem,
            modifier,
            index,
            onClick,
            composer,
            intTitleVisible
        )

    }

}
