/*
 * Item content for the per-option rows of the lazy list: for a row index it takes that option,
 * reads its checked state from a map keyed by action, and draws a SurveyOptionRow whose toggle
 * reports back through OptionToggleHandler.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.repository.ReflectTakeAway
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.theme.AppDimensions as ThemeDimens

class SurveyOptionItems(
    private val options: List<ReflectTakeAway>,
    private val categories: List<*>,
    private val selectedState: MutableState<*>,
    private val viewModel: UserServiceImp,
) : (Any?, Int, Any?, Int) -> Unit {
    override fun invoke(p1: Any?, index: Int, p3: Any?, flags: Int) {
        val composer = p3 as Composer
        var dirty: Int
        // If the caller left bits 6 unset, dirty records p1's change itself: 4 if changed, 2 if
        // not.
        if ((flags and 6) == 0) {
            dirty = ((if (composer.changed(p1)) 4 else 2) or flags)
        } else {
            dirty = flags
        }

        // The index adds 32 or 16 the same way; e.g. flags 0 with nothing changed gives 2 then 18,
        // and 18 and 0x93 is 18, not 146, so the row is drawn.
        if ((((if ((flags and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty)) and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val option = options[index]
            val modifier = Modifier.padding(
                horizontal = (composer.consume(LocalThemeDimens) as ThemeDimens).horizontalPadding
            )
            // An action missing from the map, or mapped to anything but true, shows unchecked.
            val checked = ((selectedState.value as Map<*, *>)[option.action] == true)
            val toggle = OptionToggleHandler(viewModel, option)

            SurveyOptionRow(option, checked, categories, modifier, toggle, composer, 512)
        }
    }
}
