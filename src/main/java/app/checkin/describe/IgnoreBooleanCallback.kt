package app.checkin.describe

/**
 * Toggle events of either value are discarded without effect.
 */
object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Ignore toggle events
    }
}
