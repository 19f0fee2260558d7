/*
 * Returns the full height it is given, so the bar slides out one full height downward.
 */
package app.bottomsheet

internal object ExitIntLambda : Function1<Int, Int> {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
