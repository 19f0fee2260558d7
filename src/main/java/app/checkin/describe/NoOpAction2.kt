package app.checkin.describe

/**
 * Another stateless no-op; calls have no observable effect.
 */
object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
