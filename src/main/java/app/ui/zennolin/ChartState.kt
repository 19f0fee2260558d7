package app.ui.zennolin

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether a wellbeing chart shows only the entries around the selected one or all of them. */
enum class ChartExpandState {
    COLLAPSED,
    EXPANDED,
}

/** The expansion of a wellbeing chart, shared by the chart and its expand / collapse button. */
class ChartState(initial: ChartExpandState = ChartExpandState.COLLAPSED) {
    val flow = MutableStateFlow(initial)
}
