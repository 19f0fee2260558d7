/*
 * Runs one of three actions on target and extra, chosen by kind. Kind 0 passes a journey step's
 * step value to a (Long?) callback. Kind 1 clears a boolean state, then runs a callback. Any other
 * kind removes a view holder from a Compose view's Android views handler, drops it from both
 * lookup maps and resets its accessibility importance to 0.
 */
package app.checkin.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class CallbackLambda(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val step = (extra as UserJourneyStep).step
            target as (Long?) -> Unit
            target.invoke(step)
        }
        1 -> {
            (extra as MutableState<Boolean>).value = false
            target as () -> Unit
            target.invoke()
        }
        else -> {
            val composeView = target as AndroidComposeView
            val handler = composeView.androidViewsHandler
            val holder = extra as ViewFactoryHolder<*>
            handler.removeViewInLayout(holder)
            val layoutNodeToHolder = composeView.androidViewsHandler.layoutNodeToHolder
            // Removing the holder from holderToLayoutNode returns its layout node, and the next
            // line uses that node as the key to remove the reverse entry.
            val layoutNode = composeView.androidViewsHandler.holderToLayoutNode.remove(holder)
            layoutNodeToHolder.remove(layoutNode)
            holder.importantForAccessibility = 0
            Unit
        }
    }
}
