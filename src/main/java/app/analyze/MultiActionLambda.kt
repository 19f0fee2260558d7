package app.analyze

import app.data.converter.DataSource
import app.data.converter.MoodFilter
import app.dallatix.ShowReviewAction
import burn.CardFireFlashCoroutine
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.MutableTransitionState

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
                (this.stateOrScope as MutableTransitionState<Boolean>).targetState = false
                (this.callback as (MoodFilter) -> Unit).invoke(MoodFilter.NONE)
                (this.handler as (DataSource) -> Unit).invoke(DataSource.HWF_STUDY)
            }
            else -> {
                // Launch the coroutine in the given scope
                val block = CardFireFlashCoroutine(this.callback as ShowReviewAction, this.handler as MutableState<Boolean>)
                // The coroutine is launched in the scope held by stateOrScope.
                (this.stateOrScope as CoroutineScope).launch { block.run() }
            }
        }
    }
}
