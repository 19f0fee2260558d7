package app.checkin

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import app.util.triggerHapticFeedback

/**
 * Computes a fade value from how far a lazy list has scrolled and applies it as the alpha of a
 * graphics layer. It also fires throttled haptic feedback. The shared timestamp state is read and
 * written across calls to space the feedback out.
 */
class GraphicsLayerScale(
    private val pagerState: LazyListState,
    private val context: Context,
    private val soundFeedbackEnabled: Boolean,
    private val pillAddedTimestamp: MutableLongState,
) : Function1<GraphicsLayerScope, Unit> {

    override operator fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Any position past the first item counts as fully scrolled.
        val progress = if (pagerState.firstVisibleItemIndex > 0) {
            1f
        } else {
            // A 1000 px offset within item 0 means full progress. For example, an offset of 500
            // gives 0.5.
            pagerState.firstVisibleItemScrollOffset / 1000f
        }

        val rangeEnd = progress.coerceIn(0f, 1f)

        // This maps progress 0..1 onto 0.9..1. An offset of 500 gives 0.95. Because of the clamp
        // above, the result never falls below 0.9.
        val scale = lerp(0.9f, 1f, rangeEnd)

        // Haptic feedback at the small end of the scale, at most every 500 ms
        if (scale in 0.8f..0.9f) {
            val currentPillTimestamp = System.currentTimeMillis()
            if (currentPillTimestamp - pillAddedTimestamp.longValue > 500) {
                triggerHapticFeedback(context, enabled = soundFeedbackEnabled)
                // The time is read again rather than reusing currentPillTimestamp, so the stored
                // value is a little later than the one that was compared.
                pillAddedTimestamp.longValue = System.currentTimeMillis()
            }
        }

        graphicsLayer.alpha = scale
    }
}
