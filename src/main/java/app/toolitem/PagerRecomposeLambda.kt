/*
 * Holds every argument of a QuaraViaPager call so that call can be replayed when only its own
 * scope is invalidated.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool
import kotlin.jvm.internal.Lambda

/**
 * Restart block for QuaraViaPager. When that scope recomposes on its own, the function runs again
 * with the values captured on its last run.
 */
class PagerRecomposeLambda(
    val animationScope: SharedTransitionScope,
    val toolItem: HomeTool.QuaraViaTool,
    val animatedContentScope: AnimatedContentScope,
    val origin: SelectionState,
    val pagerState: PagerState,
    val modifier: Modifier,
    val flags1: Int,
    val userScrollEnabled: Boolean,
    val reverseLayout: Boolean,
    val titleVisible: Boolean,
    val onBack: () -> Unit,
    val onBackAction: (() -> Unit)?,
    val content: ComposableLambda,
    val flags3: Int,
    val pageIndexFlags: Int,
    val flags4: Int
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; the three flag words stored at construction are used
     * instead.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Setting bit 0 of the first stored change word forces the replay to recompose rather than
        // skip, and updateChangedFlags adjusts the stored bits for a fresh call.
        val pageCount = updateChangedFlags(flags3 or 1)
        // Holds the second stored change word, passed through updateChangedFlags without the
        // forced bit.
        val pageSize = updateChangedFlags(pageIndexFlags)
        // flags4 is passed unchanged because QuaraViaPager reads from it which optional parameters
        // take their defaults.
        QuaraViaPager(
            animationScope,
            toolItem,
            animatedContentScope,
            origin,
            pagerState,
            modifier,
            flags1,
            userScrollEnabled,
            reverseLayout,
            titleVisible,
            onBack,
            onBackAction,
            content,
            composer,
            pageCount,
            pageSize,
            flags4
        )

    }

}
