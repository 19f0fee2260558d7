/*
 * Gives the terms pager a constant page count of two.
 */
package app.ui.header

object PageCountProvider : () -> Int {
    override fun invoke() = 2
}
