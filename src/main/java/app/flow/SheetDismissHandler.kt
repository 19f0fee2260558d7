/*
 * Asks for the last prompt to be regenerated for the chosen action, passing false.
 */
package app.flow

class SheetDismissHandler(
    private val callbacks: ScreenCallbacks,
) : (CheckInAction) -> Unit {
    override fun invoke(action: CheckInAction) {
        callbacks.onRegenerateLastPrompt(action, false)
    }
}
