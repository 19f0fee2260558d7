/*
 * Closed set of dialog elements: two clickable kinds that carry a label and an action, and a
 * text-only kind with an optional label.
 */
package app.ui.dialog

sealed class DialogButton {
    data class BottomButton(
        val displayedText: String,
        val onClick: () -> Unit
    ) : DialogButton()

    data class Text(
        val displayedText: String?
    ) : DialogButton()

    data class Button(
        val displayedText: String,
        val onClick: () -> Unit
    ) : DialogButton()
}
