package app.checkin.share

/**
 * Zero-argument function whose behaviour is selected by [kind]:
 * 0 runs the wrapped block, any other value does nothing.
 */
class MultiTaskLambda<out R>(
    private val target: Any,
    private val kind: Int,
) : () -> R {
    /**
     * Fixes kind to 0, so invoke always runs the block and yields Unit.
     */
    constructor(block: () -> Unit) : this(block, 0)

    /**
     * Results are cast to R without a check, so callers must use Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R {
        return when (kind) {
            0 -> {
                (target as () -> Unit)()
                Unit as R
            }
            else -> Unit as R
        }
    }
}
