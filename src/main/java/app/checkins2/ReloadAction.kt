/*
 * A callable object whose only action is asking the view model to pop the back stack.
 */
package app.checkins2

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel

class ReloadAction(
    private val viewModel: CheckInsListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.popBackStack()
    }
}
