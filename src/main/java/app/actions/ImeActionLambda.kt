package app.actions

import androidx.compose.foundation.text.KeyboardActionScope

/** The keyboard's action key (Done) running [action], as the weather sheet's Save does. [kind] names the key's body. */
class ImeActionLambda(
    private val action: () -> Unit,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        action()
    }
}
