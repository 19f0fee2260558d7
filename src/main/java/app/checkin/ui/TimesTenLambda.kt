/*
 * Multiplies an Int by ten, so 7 gives 70; Int overflow wraps.
 */
package app.checkin.ui

object TimesTenLambda : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return p1 * 10
    }
}
