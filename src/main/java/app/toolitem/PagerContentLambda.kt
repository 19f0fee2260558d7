/*
 * Composable body that receives the Scaffold's content padding and draws a HorizontalPager over
 * the given PagerState. It skips itself when the padding is unchanged and the composer can skip.
 * Otherwise it wraps the captured values and the padding into a PagerPageContentLambda. That
 * lambda becomes the pager's page content.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.screens.toolbox.HomeTool
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Captures every value the page content needs, since the pager calls its page lambda later and
 * outside this call.
 */
class PagerContentLambda(
    val pagerState: PagerState,
    val userScrollEnabled: Boolean,
    val flags: Int,
    val animationScope: SharedTransitionScope,
    val toolItem: HomeTool.QuaraViaTool,
    val animatedContentScope: AnimatedContentScope,
    val origin: SelectionState,
    val pageIndex: Int,
    val content: ComposableLambda,
    val onBack: BackActionHandler,
    val flags2: Int,
    val coroutineScope: CoroutineScope,
    val onBackAction: (() -> Unit)?
) :
    Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        paddingValues: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller gave no change information for paddingValues, it is compared with the
        // slot table: 4 marks it changed, 2 unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Skipping is taken only when the masked flags report no change and the composer allows
        // it; any change reruns the pager.
        if ((dirty and 0x5b) != 18 || !composer.skipping) {

            // Built again on each run so the pages see the current paddingValues; composableLambda
            // keeps one instance per key and updates its block.
            val pageContent = composableLambda(
                composer, 1517810022, true,
                PagerPageContentLambda(
                    animationScope, toolItem, animatedContentScope, origin, flags, paddingValues, pageIndex, content, onBack, flags2, coroutineScope, pagerState, onBackAction)
            )
            HorizontalPager(
                pagerState, null, null, null, 0, 0.0F, null, null, userScrollEnabled, false, null, null, null, pageContent, composer,
                (flags shr 12 and 0xe) or (flags shl 3 and 0xe000000), 3072, 7934
            )

        } else {
            // Nothing is emitted again; the previous output of this group stays in place.
            composer.skipToGroupEnd()
        }
    }

}
