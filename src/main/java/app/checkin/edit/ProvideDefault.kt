/*
 * A single shared, stateless provider that returns a fresh call to CheckInOption.defaultOption()
 * on each invocation.
 */
package app.checkin.edit

import obvavia.CheckInOption

class ProvideDefault private constructor() : () -> Any? {
    override fun invoke(): Any? {
        return CheckInOption.defaultOption()
    }

    companion object {
        val instance: ProvideDefault = ProvideDefault()
    }
}
