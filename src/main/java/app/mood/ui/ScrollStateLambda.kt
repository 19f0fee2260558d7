/*
 * Mode 0 reads a list element by index and returns null, while other modes latch a shared boolean
 * ref from a ScrollableContainerNode's enabled flag.
 */
package app.mood.ui

import androidx.compose.foundation.gestures.ScrollableContainerNode
import kotlin.jvm.internal.Ref

class ScrollStateLambda(
    private val bindParam: Any,
    private val switcherTarget: Int
) : Function1<Any?, Any?> {

    override fun invoke(firstArg: Any?): Any? {
        return when (switcherTarget) {
            0 -> {
                val index = (firstArg as Number).toInt()

                (bindParam as List<*>).get(index)
                null
            }
            else -> {
                val firstTapRef = bindParam as Ref.BooleanRef

                // Once the ref is true it is never reset, so later calls return false without
                // reading the node.
                if (!firstTapRef.element) {
                    val taskListState = firstArg as ScrollableContainerNode
                    firstTapRef.element = taskListState.enabled
                }

                !firstTapRef.element
            }
        }
    }
}
