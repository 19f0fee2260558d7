/*
 * String callback that accepts any string and does nothing with it.
 */
package app.checkin.ui

object StringIgnoreLambda : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
