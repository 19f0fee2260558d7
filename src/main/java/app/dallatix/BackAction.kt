/*
 * Callable object that runs the UI state's back navigation when invoked.
 */
package app.dallatix

class BackAction(private val uiState: CyvaToDetailUiState) : () -> Unit {
    override fun invoke() {
        uiState.onNavBack()
    }

}
