package app.player

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.runtime.MutableState

internal class LayoutMeasurePolicy(
    private val visibleState: MutableState<Boolean>,
    private val measureHelper: a2.u_2,
    private val layoutHelper: a2.m_2,
    private val expandedState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // read so that changes to this state trigger a new measure pass
        visibleState.value
        val direction = layoutDirection

        val size = measureHelper.e(
            constraints,
            direction,
            layoutHelper,
            measurables
        )
        // size holds the width in the high 32 bits and the height in the low 32;
        // 0x00000064_000000C8 gives width 100, height 200.
        val width = (size shr 32).toInt()
        val height = 0xffffffff and size

        // read so that changes to this state trigger a new measure pass
        expandedState.value

        // Placement is deferred to the layout's placement pass and uses the same measurables and
        // measureHelper as this measure.
        return layout(width, height.toInt(), placementBlock = LayoutPlaceLambda(measureHelper, measurables))
    }

}
