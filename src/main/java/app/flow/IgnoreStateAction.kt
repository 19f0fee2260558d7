/*
 * A Registry handler that discards every value; the mood card preview passes it.
 */
package app.flow

import app.events.Registry

object IgnoreStateAction : (Registry) -> Unit {
    override fun invoke(it: Registry) {}
}
