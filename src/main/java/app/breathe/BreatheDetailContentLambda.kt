/*
 * Holds every value the breathe tool card needs and, when invoked as a composable body, draws that
 * card through BreatheToolItem in the shared-transition scope. The alpha and size providers are
 * passed as functions rather than numbers, so the card can read the current animation frame each
 * time it asks.
 */
package app.breathe

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.checkin.ScreenValueRef
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import androidx.compose.animation.AnimatedContentScope

class BreatheDetailContentLambda(
    private val animation: SharedTransitionScope,
    private val toolItem: HomeTool.BreatheTool,
    private val modifier: AnimatedContentScope,
    private val navOrigin: ContentTrackingSection,
    private val breatheTime: BreatheDuration,
    private val onSetSpeed: BreatheRequest,
    private val uiModifier: Modifier,
    private val onShareClick: ContextFlagClickLambda,
    private val onBeginClick: () -> Unit,
    private val settings: ScreenValueRef,
    private val alphaProvider: AnimatedFloatValueLambda,
    private val sizeProvider: DensityPixelSizeLambda) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go by position: the AnimatedContentScope stored as modifier goes second, and
        // the plain Modifier stored as uiModifier goes sixth.
        animation.BreatheToolItem(
            toolItem,
            modifier,
            navOrigin,
            breatheTime,
            onSetSpeed,
            uiModifier,
            onShareClick,
            onBeginClick,
            settings,
            alphaProvider,
            sizeProvider,
        )
    }
}
