/*
 * Ignores its argument and always returns null.
 */
package app.reflect.summary

object NullOptionSelector : (Any?) -> Any? {
    override fun invoke(option: Any?): Any? = null
}
