package app.breathe

/** Invokes the wrapped callback. */
class UnitActionInvoker(private val callback: () -> Unit) : Function0<Unit> {
    /**
     * Calls the wrapped callback on every invocation and returns nothing.
     */
    override fun invoke() {
        callback.invoke()
    }
}
