package app.analyze

import app.data.converter.DataSource
import app.data.converter.MoodFilter
import app.dallatix.ShowReviewAction
import burn.CardFireFlashCoroutine

// Shared lambda class; the branch selects which action runs
class MultiActionLambda(
    val stateOrScope: Any,
    val callback: Any,
    val handler: Any,
    val branch: Int,
) : Function0<Unit> {
    /**
     * Only branch 0 clears the filter, and every other value launches the coroutine. The fields
     * are cast per branch, so a wrong type throws ClassCastException.
     */
    override fun invoke() {
        when (this.branch) {
            0 -> {
                // Collapse, clear the filter and select the study source
                (this.stateOrScope as k0.X_2<Boolean>).f(false)
                (this.callback as (MoodFilter) -> Unit).invoke(MoodFilter.NONE)
                (this.handler as (DataSource) -> Unit).invoke(DataSource.HWF_STUDY)
            }
            else -> {
                // Launch the coroutine in the given scope
                val block = CardFireFlashCoroutine(this.callback as ShowReviewAction, this.handler as M0.t0_2<Boolean>, null)
                // The coroutine is launched in the scope held by stateOrScope.
                Gd.b_2.d(this.stateOrScope as xc.f_2, null, null, block, 3)
            }
        }
    }
}
