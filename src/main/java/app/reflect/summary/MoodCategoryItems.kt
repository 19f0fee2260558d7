/*
 * Composable body for the lazy-list item that shows the mood categories: it reads the
 * selected-list and expanded-flag states and hands them, with the categories and the theme's
 * horizontal padding, to ReflectionList.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.theme.AppDimensions as ThemeDimens
import org.lanmenia.telviren.ui.mood.MoodCategory

class MoodCategoryItems(
    private val categories: List<MoodCategory>,
    private val selectedState: MutableState<*>,
    private val expandedState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = (p3 as Number).toInt()

        // Skips only when the masked flag bits equal 16 and the composer allows skipping; flags 17
        // give 17 and 0x51 = 17, so the item recomposes.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(
                horizontal = (composer.consume(LocalThemeDimens) as ThemeDimens).horizontalPadding
            )
            // Unchecked casts: selectedState must hold a non-null List and expandedState a
            // Boolean, or this throws.
            val value = selectedState.value as List<*>
            val booleanValue = expandedState.value as Boolean

            ReflectionList(value, categories, booleanValue, modifier, composer, 72)
        }
    }
}
