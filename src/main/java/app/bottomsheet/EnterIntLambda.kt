/*
 * Returns the full height it is given, so the bar slides in from one full height below its place.
 */
package app.bottomsheet

internal object EnterIntLambda : Function1<Int, Int> {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
