/*
 * A shared callback that drops each integer and ActivitySource pair it gets.
 */
package app.checkin.describe

object IgnoreSelectionCallback : (Int, ActivitySource) -> Unit {
    override fun invoke(value: Int, source: ActivitySource) {
        // Ignore selection
    }
}
