/*
 * Wraps a dialog button as a no-argument callback that runs its onClick.
 */
package app.ui.dialog

class ButtonClickLambda(private val button: DialogButton.Button) : () -> Unit {
    override fun invoke() {
        button.onClick()
    }
}
