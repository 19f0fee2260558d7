/*
 * Wraps the ui state's stepFinished call as a no-argument click handler.
 */
package category

class UiStateActionLambda(private val uiState: QuotesCategoryUiState) : () -> Unit {
    override fun invoke() {
        uiState.stepFinished.invoke()
    }
}
