package app.checkin.describe

/**
 * Singleton action; every call returns immediately doing nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
