/*
 * A page-count provider that always returns 2, used by the mood card preview.
 */
package app.flow

object TwoProvider : () -> Int {
    override fun invoke(): Int = 2
}
