/*
 * Actions content for the header bar: a Box holding a search icon button and the mood dropdown
 * menu, all driven by one shared visible flag. Three callbacks built from that flag are cached in
 * the composer's remembered slots in a fixed order, while the dropdown's action handler, which
 * also takes the service callback, is built anew on each pass.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.friendcode.dialog.ActionCallback
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

class TopBarContent(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: ActionCallback,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()

        // Skips when the masked flag bits equal 16 and the composer allows it, keeping the last
        // button and menu.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Box(Modifier) {
                // Callbacks are remembered and only recreated when the state object changes
                val clickChanged = composer.changed(visibleState)
                // rememberedValue reads the next slot in sequence, so the three remember blocks
                // must keep their order and count on every pass; Composer.Empty marks a slot never
                // filled.
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = MenuButtonClickAction(visibleState)
                    composer.updateRememberedValue(onClick)
                }
                IconTextButton(
                    icon = R.drawable.ic_search,
                    text = null,
                    isCircularIcon = false,
                    iconTint = null,
                    contentDescription = null,
                    circleBackgroundColor = 0L,
                    circlePadding = 0f,
                    onClick = onClick as () -> Unit,
                    composer = composer,
                    changed = 0,
                    defaultsDirty = 0x7E,
                )

                // Second slot, same pattern, holding the dropdown's state callback.
                val stateChanged = composer.changed(visibleState)
                var stateCallback = composer.rememberedValue()
                if (stateChanged || stateCallback === Composer.Empty) {
                    stateCallback = MenuStateCallback(visibleState)
                    composer.updateRememberedValue(stateCallback)
                }
                // Not remembered, so the menu receives a new handler object on every
                // recomposition.
                val actionHandler = MenuActionHandler(visibleState, viewModel)
                val resetChanged = composer.changed(visibleState)
                var onReset = composer.rememberedValue()
                // Third slot, holding the reset callback.
                if (resetChanged || onReset === Composer.Empty) {
                    onReset = ResetFlagAction(visibleState)
                    composer.updateRememberedValue(onReset)
                }
                // First argument is left null; the three callbacks follow in the order built
                // above.
                MoodDropdownMenu.showMoodDropdown(
                    null,
                    stateCallback as () -> Unit,
                    actionHandler,
                    onReset as () -> Unit,
                    composer,
                    0,
                )
            }
        }
    }
}
