/*
 * Zero-argument action that launches AddNameContentLambda, built from the focus state and
 * controller, as a coroutine in the given scope.
 */
package app.onboarding.addname

import app.ui.bottomsheet.BottomSheetController
import focus.NameFocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchInScopeAction(
    private val scope: CoroutineScope,
    private val state: NameFocusState,
    private val onSubmit: BottomSheetController,
) : () -> Unit {
    override fun invoke() {
        // Each call starts its own coroutine and discards the returned Job.
        scope.launch(block = AddNameContentLambda(state, onSubmit, null) as suspend CoroutineScope.() -> Unit)
    }
}
