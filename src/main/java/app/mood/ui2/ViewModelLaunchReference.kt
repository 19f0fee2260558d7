/*
 * Function reference adapted to a no-argument callback that, when invoked, launches a coroutine on
 * the bound view model's UI context. The target field chooses the work: 0 runs
 * MarkIntroductionShown for a ToolsViewModel, and any other value runs SkipButtonClickContinuation
 * for a Step6SetGoalViewModel.
 */
package app.mood.ui2

import androidx.lifecycle.U_2
import app.mood2.CoroutineLaunchers
import kotlin.jvm.internal.AdaptedFunctionReference
import onboarding.step6setgoal.ui.SkipButtonClickContinuation
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel

internal class ViewModelLaunchReference(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val target: Int,
) : AdaptedFunctionReference(arity, receiver, ownerClass, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The target selects which view model the bound receiver is.
        when (target) {
            0 -> {
                // The receiver type must match the target, otherwise this cast throws a
                // ClassCastException when the callback runs.
                val viewModel = receiver as ToolsViewModel
                CoroutineLaunchers.launch(U_2.a(viewModel), viewModel.getUiContext(), null, MarkIntroductionShown(viewModel), 2)
            }
            else -> {
                // Every target other than 0 lands here, so the receiver must then be a
                // Step6SetGoalViewModel.
                val viewModel = receiver as Step6SetGoalViewModel
                CoroutineLaunchers.launch(U_2.a(viewModel), viewModel.getUiContext(), null, SkipButtonClickContinuation(viewModel, null), 2)
            }
        }
    }
}
