package app.strategy

import f1.d0_2
import j0.o_2
import kotlin.math.abs

internal class GraphicsLayerBlock(
    private val state: VideoLandingUiState,
    private val visibleState: androidx.compose.animation.f_2,
    private val progressState: o_2,
) : Function1<d0_2, Unit> {
    override fun invoke(graphicsLayer: d0_2) {
        // The layer is only touched when a nav item id is set and the visible state is true.
        if (state.navItemId.isNotEmpty() && visibleState.v()) {
            val duration = (progressState.c().l.value as Number).toLong()
            val rawProgress = progressState.c().e()
            val buttonPadding = ButtonPadding

            val verticalBias =
                if (duration > 0 && rawProgress > 0f) {
                    try {
                        val progressFloat = duration.toFloat()
                        // Clamping to the duration keeps the ratio at most 1, e.g. duration 200
                        // and progress 250 give 1.0, progress 50 gives 0.25.
                        val clampedProgress = rawProgress.coerceAtMost(progressFloat)
                        val progressRatio = (clampedProgress / progressFloat)

                        // A NaN ratio becomes 0 and a negative one is made positive.
                        val safeProgress = if (progressRatio.isNaN()) 0f else abs(progressRatio)
                        A0.f_2.a(
                            Ab.f_2.d(buttonPadding, ZeroSpacing, safeProgress),
                        )
                    } catch (e: Exception) {
                        // Any failure falls back to the bias built from ButtonPadding alone.
                        A0.f_2.a(buttonPadding)
                    }
                } else {
                    A0.f_2.a(buttonPadding)
                }

            graphicsLayer.A1(verticalBias)
            graphicsLayer.C(visibleState.v())
        }
    }
}
