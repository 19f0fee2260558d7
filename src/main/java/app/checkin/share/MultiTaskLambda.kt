package app.checkin.share

import android.net.Uri
import v1.B0_2
import x1.C_2
import x5.t_2

/**
 * Zero-argument function whose behaviour is selected by [kind]:
 * 0 runs the wrapped block, 1 marks every child state and requests a remeasure
 * of the root when the child count changed, any other value reports whether
 * the target's pattern parses to a URI with a query.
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
     * Results are cast to R without a check, so callers must use Unit for kinds 0 and 1 and
     * Boolean otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R {
        return when (kind) {
            0 -> {
                (target as () -> Unit)()
                Unit as R
            }
            1 -> {
                val state = (target as B0_2).a()
                val root = state.a
                val childCount = (root.t() as O0.b_2.a_2).a.c
                // Children are flagged only when state.v differs from childCount; an equal count
                // leaves everything untouched.
                if (state.v != childCount) {
                    for (entry in state.f.entries) {
                        entry.value.d = true
                    }
                    if (!root.I.d) {
                        C_2.W(root, false, 7)
                    }
                }
                Unit as R
            }
            else -> {
                val pattern = (target as t_2).a
                (pattern != null && Uri.parse(pattern).query != null) as R
            }
        }
    }
}
