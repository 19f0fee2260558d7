/*
 * Singleton function object that returns CheckInOption.options() on every call.
 */
package app.checkin3

import obvavia.CheckInOption

object DefaultHealthOptions : () -> List<CheckInOption> {
    override fun invoke(): List<CheckInOption> = CheckInOption.options()
}
