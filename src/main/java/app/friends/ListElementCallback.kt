package app.friends

import kotlin.coroutines.Continuation

/**
 * Callback whose behaviour is selected by [kind]:
 *
 *   kind = 0: reads the row of the captured list at the given index and returns null.
 *   otherwise: resumes the captured continuation with Unit.
 */
class ListElementCallback(
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // kind 0 needs an Int index within the list's bounds, or it throws. Other kinds resume the
        // continuation, which may happen only once.
        return when (kind) {
            0 -> {
                val index = p1 as Int
                val row = target as List<*>
                row[index]
                null
            }
            else -> {
                (target as Continuation<Unit>)
                    .resumeWith(Result.success(Unit))
                Unit
            }
        }
    }
}
