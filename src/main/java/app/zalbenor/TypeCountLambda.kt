/*
 * Function object that returns the first matrix row's length, or 0 when the matrix is empty, for
 * kind 0; any other kind returns a message listing the set's elements.
 */
package app.zalbenor

internal class TypeCountLambda(
    private val kind: Int,
    private val source: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ((source as TelviRenGrid).matrix.firstOrNull() as List<*>?)?.size ?: 0
            else ->
                "This collections cannot be empty! input types: " + (source as LinkedHashSet<*>).joinToString()
        }
    }
}
