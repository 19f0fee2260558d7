package app.analyze.metric

import app.mood.ui.AnalyzeWellbeingEntry as ReflectWriteScreen
import app.ui.zennolin.ChartExpandState as ExpandedState
import app.ui.zennolin.ChartState as ZennoLinState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

/**
 * The action depends on kind; kinds other than 0 and 1 do nothing. Receiver and argument are cast for that kind, so a mismatched pair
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
                val flow = state.flow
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
            else -> Unit
        }
    }
}
