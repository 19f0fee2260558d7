package app.ixmeren

import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class DismissCheckInAction(
    private val viewModel: IxmeRenViewModel
) : Function0<Unit> {
    /**
     * Dismissing only pops the view model's back stack.
     */
    override fun invoke() {
        viewModel.popBackStack()
    }
}
