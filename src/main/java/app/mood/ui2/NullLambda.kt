/*
 * A function that ignores its argument and always returns null.
 */
package app.mood.ui2

object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
