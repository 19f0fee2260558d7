/*
 * Three small function objects for Compose UI: one clears a Boolean state, one resolves ripple
 * alpha from a composition local, and one reports the list viewport's width. Each reads its source
 * on every call, so the result reflects current state rather than construction time.
 */
package app.checkin

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

internal class CheckInStateUpdater(
    private val holder: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        holder.value = false
    }
}

/**
 * Ripple alpha from the local ripple configuration, or the default one.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class RippleAlphaProvider(
    private val node: CompositionLocalConsumerModifierNode,
) : () -> RippleAlpha {
    /**
     * If no ripple configuration is provided, or it carries no alpha, the Material default is
     * used.
     */
    override fun invoke(): RippleAlpha =
        node.currentValueOf(LocalRippleConfiguration)?.rippleAlpha ?: RippleDefaults.RippleAlpha
}

internal class ViewportWidthProvider(
    private val listState: LazyListState,
) : () -> Float {
    override fun invoke(): Float = listState.layoutInfo.viewportSize.width.toFloat()
}
