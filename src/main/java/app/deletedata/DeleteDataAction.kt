/*
 * Callback that returns from the delete-data screen by popping the back stack.
 */
package app.deletedata

import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel

internal class DeleteDataAction(
    private val viewModel: DeleteDataViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
