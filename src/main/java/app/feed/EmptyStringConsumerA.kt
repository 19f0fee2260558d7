/*
 * Shared one-string callback object that ignores its argument and does nothing.
 */
package app.feed

object EmptyStringConsumerA: (String) -> Unit {
    override fun invoke(p1: String) {
        // no-op
    }

}
