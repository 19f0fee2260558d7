/*
 * Ignores its argument and always returns null; INSTANCE is the shared instance.
 */
package app.checkin.ui

@Suppress("UnusedParameter")
class NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? { // it: Any?
        return null
    }

    companion object {
        val INSTANCE: NullLambda = NullLambda()
    }
}
