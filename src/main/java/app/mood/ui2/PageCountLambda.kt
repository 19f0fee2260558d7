/*
 * Supplies a fixed page count to the pager as a function.
 */
package app.mood.ui2

class PageCountLambda(private val pageCount: Int) : () -> Int {
    override fun invoke(): Int = pageCount
}
