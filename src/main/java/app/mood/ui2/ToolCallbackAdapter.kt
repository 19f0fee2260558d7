/*
 * Adapts a one-argument call by kind. Kind 0 passes argument as the tool and value as the Boolean
 * to the bookmark toggle and returns its result. Any other kind ignores value and returns a new
 * ScopedAction built from the state and the navigator.
 */
package app.mood.ui2

import androidx.compose.runtime.State
import androidx.navigation.compose.ComposeNavigator
import app.friends.ScopedAction
import org.lanmenia.telviren.screens.home.tools.home.ToolBookmarkToggle
import app.screens.toolbox.HomeTool

class ToolCallbackAdapter(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (kind) {
            0 -> (receiver as ToolBookmarkToggle).invoke(argument as HomeTool, value as Boolean)
            else -> ScopedAction(2, receiver as State<*>, argument as ComposeNavigator)
        }
}
