/*
 * A one-argument callback whose constructor fixes its target. Built from a ReminderViewModel, it
 * launches NotificationsToggleJob with a Boolean. Built from a SecurityDataViewModel, it launches
 * LoadCsvFileSuspendLambda with a Uri. Both run in viewModelScope with the view model's
 * launchContext.
 */
package app.reminder

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import org.lanmenia.telviren.screens.settings.securitydata.LoadCsvFileSuspendLambda
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel

class ViewModelUriRef : Function1<Any?, Unit> {
    /**
     * Set only by the constructors: 0 for ReminderViewModel and 1 for SecurityDataViewModel.
     */
    private var tag = 0
    private var receiver: Any

    constructor(receiver: ReminderViewModel) : super() {
        tag = 0
        this.receiver = receiver
    }

    constructor(receiver: SecurityDataViewModel) : super() {
        tag = 1
        this.receiver = receiver
    }

    /**
     * The argument must match the target, a Boolean for tag 0 and a Uri otherwise; a mismatch
     * throws before anything is launched.
     */
    override fun invoke(p1: Any?) {
        when (tag) {
            0 -> {
                val viewModel = receiver as ReminderViewModel
                viewModel.viewModelScope.launch(
                    viewModel.launchContext(),
                    block = NotificationsToggleJob(viewModel, p1 as Boolean),
                )
            }

            else -> {
                val viewModel = receiver as SecurityDataViewModel
                viewModel.viewModelScope.launch(
                    viewModel.launchContext(),
                    block = LoadCsvFileSuspendLambda(viewModel, p1 as Uri),
                )
            }
        }
    }
}
