/*
 * Function object that picks its action by kind: 0 returns the matrix row count, 1 triggers back
 * navigation, and anything else does nothing.
 */
package app.zalbenor

internal class DispatchLambda(
    private val kind: Int,
    private val source: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (source as TelviRenGrid).matrix.size
            1 -> {
                (source as androidx.activity.OnBackPressedDispatcher).onBackPressed()
                Unit
            }
            else -> Unit
        }
    }
}
