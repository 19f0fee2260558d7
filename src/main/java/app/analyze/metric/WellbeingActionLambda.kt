package app.analyze.metric

import app.camera.ReflectWriteScreen
import app.ui.zennolin.ExpandedState
import app.ui.zennolin.ZennoLinState
import y1.i1_2
import androidx.compose.ui.platform.d_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

/**
 * The action depends on kind. Receiver and argument are cast for that kind, so a mismatched pair
 * throws ClassCastException only when invoked.
 */
class WellbeingActionLambda(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val isExpanded = this.receiver as MutableState<Boolean>
                val state = this.argument as ZennoLinState
                // The local flag flips first and the flow then mirrors it, so the button label and
                // the chart expansion stay in step.
                val newValue = !isExpanded.value
                isExpanded.value = newValue

                // Modifying the expansion flow here
                val flow = state.expansion
                if (newValue) {
                    flow.update { ExpandedState.EXPANDED }
                } else {
                    flow.update { ExpandedState.COLLAPSED }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = this.receiver as (ReflectWriteScreen) -> Unit
                val entry = this.argument as ReflectWriteScreen
                onClick.invoke(entry)
            }
            else -> {
                // Refreshes accessibility bounds after a tracked value changed.
                val scope = this.receiver as i1_2
                val horizontalRange = scope.e
                val verticalRange = scope.f
                val previousX = scope.c
                val previousY = scope.d

                // Delta is zero when a range or its previous value is missing, so the first run
                // only records values.
                val deltaX = if (horizontalRange != null && previousX != null) horizontalRange.a() - previousX else 0.0f
                val deltaY = if (verticalRange != null && previousY != null) verticalRange.a() - previousY else 0.0f

                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualViewId = scope.a
                    val delegate = this.argument as d_2
                    val nodeId = delegate.E(virtualViewId)

                    // The focused-node bounds refresh is best effort. An IllegalStateException
                    // here is swallowed and the invalidate below still runs.
                    delegate.t().c(delegate.n)?.let { focusedNode ->
                        try {
                            val nodeInfo = delegate.o
                            if (nodeInfo != null) {
                                val bounds = delegate.k(focusedNode)
                                nodeInfo.a.setBoundsInScreen(bounds)
                            }
                        } catch (ignored: IllegalStateException) { }
                    }
                    delegate.d.invalidate()

                    delegate.t().c(nodeId)?.let { node ->
                        node.a?.c_4?.let { layoutNode ->
                            if (horizontalRange != null) delegate.q.i(nodeId, horizontalRange)
                            if (verticalRange != null) delegate.r.i(nodeId, verticalRange)
                            delegate.A(layoutNode)
                        }
                    }
                }

                // Stores current values for the next comparison. This runs whether or not a change
                // was seen.
                if (horizontalRange != null) scope.c = horizontalRange.a()
                if (verticalRange != null) scope.d = verticalRange.a()
            }
        }
    }
}
