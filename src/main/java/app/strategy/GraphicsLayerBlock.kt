/*
 * Serves as a graphicsLayer block. While a shared transition runs for a non-empty navItemId, it
 * rounds and clips the layer with corners that shrink from ButtonPadding toward ZeroSpacing as the
 * AnimatedContent transition plays. Progress is playTimeNanos divided by totalDurationNanos,
 * capped at 1.
 */
package app.strategy

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.lerp
import androidx.compose.animation.AnimatedContentScope
import kotlin.math.abs

@OptIn(ExperimentalSharedTransitionApi::class)
internal class GraphicsLayerBlock(
    private val state: VideoLandingUiState,
    private val visibleState: SharedTransitionScope,
    private val progressState: AnimatedContentScope,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        if (state.navItemId.isNotEmpty() && visibleState.isTransitionActive) {
            val duration = progressState.transition.totalDurationNanos
            val rawProgress = progressState.transition.playTimeNanos.toFloat()
            val buttonPadding = ButtonPadding

            // Example: a 400 ms transition at 100 ms of play time gives a ratio of 0.25, so the
            // radius lies a quarter of the way from ButtonPadding to ZeroSpacing. A zero duration
            // or zero play time keeps the full ButtonPadding.
            val verticalBias =
                if (duration > 0 && rawProgress > 0f) {
                    try {
                        val progressFloat = duration.toFloat()
                        val clampedProgress = rawProgress.coerceAtMost(progressFloat)
                        val progressRatio = (clampedProgress / progressFloat)

                        val safeProgress = if (progressRatio.isNaN()) 0f else abs(progressRatio)
                        RoundedCornerShape(
                            lerp(buttonPadding, ZeroSpacing, safeProgress),
                        )
                    } catch (e: Exception) {
                        RoundedCornerShape(buttonPadding)
                    }
                } else {
                    RoundedCornerShape(buttonPadding)
                }

            graphicsLayer.shape = verticalBias
            // Inside this branch this is always true, so clipping is set only while the transition
            // is active; otherwise the layer is left untouched.
            graphicsLayer.clip = visibleState.isTransitionActive
        }
    }
}
