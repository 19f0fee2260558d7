/*
 * A no-argument callback whose action is chosen by kind, with target and payload cast to match.
 * Kind 0 opens a feedback email from a Context and passes completion on through the
 * ActionCallback. Kind 1 runs the main view model's onClose action and then navigates up. Other
 * kinds read a composition local from a modifier node and store it in a Ref holder.
 */
package app.mood.ui2

import android.content.Context
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import app.platform.LocalPlatformValue
import app.screens.nav.NavCallbacks
import app.friendcode.dialog.ActionCallback
import app.util.sendFeedbackEmail
import kotlin.jvm.internal.Ref
import org.lanmenia.telviren.screens.main.MainViewModel

class ToolsMiscAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // Completion goes through a method reference, so sendFeedbackEmail decides when
                // the callback runs.
                val onActionComplete = payload as ActionCallback
                (target as Context).sendFeedbackEmail(
                    email = "tools@company.example",
                    onActionComplete = onActionComplete::invoke,
                )
            }
            1 -> {
                (target as MainViewModel).actions.onClose.invoke()
                (payload as NavCallbacks).navigateUp()
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element =
                    (payload as CompositionLocalConsumerModifierNode).currentValueOf(LocalPlatformValue)
            }
        }
    }
}
