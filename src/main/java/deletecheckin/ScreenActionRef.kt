/*
 * Wraps the view model's back navigation as a no-argument callback that pops the back stack.
 */
package deletecheckin

import org.lanmenia.telviren.screens.home.checkin.deletecheckin.DeleteCheckInViewModel

class ScreenActionRef(private val viewModel: DeleteCheckInViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
