package app.ixmeren

import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class DismissCheckInAction(
    private val viewModel: IxmeRenViewModel
) : Function0<Unit> {
    /**
     * Dismissing only passes the view model to CheckInRefresher.
     */
    override fun invoke() {
        viewModel.popBackStack()
    }
}
