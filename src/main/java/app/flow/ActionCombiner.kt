/*
 * Adapts either a Boolean state or a second handler into one CheckInAction handler that runs
 * before the given handler, so two reactions fit where one callback is expected.
 */
package app.flow

import androidx.compose.runtime.MutableState

class ActionCombiner private constructor(
    private val kind: Int,
    private val target: Any,
    private val other: Any,
) : (CheckInAction) -> Unit {
    constructor(target: MutableState<Boolean>, other: (CheckInAction) -> Unit) : this(0, target, other)

    constructor(target: (CheckInAction) -> Unit, other: (CheckInAction) -> Unit) : this(1, target, other)

    override fun invoke(action: CheckInAction) {
        when (kind) {
            // The flag is cleared before forwarding, so the handler already sees it as false.
            0 -> {
                (target as MutableState<Boolean>).value = false
                (other as (CheckInAction) -> Unit)(action)
            }
            else -> {
                (target as (CheckInAction) -> Unit)(action)
                (other as (CheckInAction) -> Unit)(action)
            }
        }
    }
}
