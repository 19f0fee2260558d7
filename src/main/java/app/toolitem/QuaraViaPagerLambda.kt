/*
 * Replays a QuaraViaToolContent call with its captured arguments when the composition invalidates
 * that call's scope.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool
import kotlin.jvm.internal.Lambda

/**
 * Restart block for QuaraViaToolContent. It reruns that function with the captured values when its
 * scope recomposes on its own.
 */
class QuaraViaPagerLambda(
    val animationScope: SharedTransitionScope,
    val toolItem: HomeTool,
    val contentScope : AnimatedContentScope, val origin: SelectionState,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val flags: Int
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 is forced so the replayed call recomposes rather than skips; the changed argument
        // passed to invoke is not used.
        val composableLambdaCompositeKeyHashX = flags or 1
        val intOrNullOrZeroCoroutine = updateChangedFlags(composableLambdaCompositeKeyHashX)
        QuaraViaToolContent( animationScope,  toolItem, contentScope ,  origin,
            modifier, onClick, composer, intOrNullOrZeroCoroutine)
    }
}
