/*
 * Searches upward from the receiver for the nearest FocusTargetNode, looking only at nodes whose
 * kind mask has bit 0x400. If none is found, or that ancestor resolves a different value for key
 * v1.k.a_5, it maps direction to a layout code and passes it with block to the receiver's value
 * for that key. Otherwise it returns null.
 */
@file:JvmName("FocusAncestorSearch")

package focus

import androidx.compose.ui.d_2.c_2
import androidx.compose.ui.focus.FocusTargetNode

import x1.a0_2

fun <T> FocusTargetNode.searchBeyondBounds(
    direction: Int,
    block: v1.j_2.a_2.() -> T?,
): T? {
    val selfNode = a_5
    // Ensure this is being called on a focus target that is part of the hierarchy
    check(selfNode.u) { "visitAncestors called on an unattached node" }

    // Find the nearest focus-target ancestor (node kind 0x400)
    var ancestorNode: c_2? = selfNode.e_4
    // The outer loop walks layout nodes from x1.k.f(this) onward through w(). It scans a level's
    // chain only when H.e.d has bit 0x400 set.
    var layoutNode: x1.C_2? = x1.k.f(this)
    var ancestor: FocusTargetNode? = null
    search@ while (layoutNode != null) {
        if ((layoutNode.H.e.d and 0x400) != 0) {
            while (ancestorNode != null) {
                if ((ancestorNode.c_4 and 0x400) != 0) {
                    var candidate: c_2? = ancestorNode
                    var stack: O0.b_2<c_2>? = null
                    while (candidate != null) {
                        if (candidate is FocusTargetNode) {
                            ancestor = candidate
                            break@search
                        }
                        // Descend into delegates that carry the focus-target kind
                        if ((candidate.c_4 and 0x400) != 0 && candidate is x1.m_2) {
                            var delegate: c_2? = candidate.w
                            // Counts matching delegates. With exactly one match the walk continues
                            // straight into it without the stack. For delegates A(0x400), B,
                            // C(0x400): A becomes the candidate, then at C both A and C are pushed
                            // and the candidate becomes null.
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.c_4 and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            // Allocated only once a second match appears, with
                                            // room for 16 entries at first.
                                            stack = O0.b_2(arrayOfNulls<c_2>(16))
                                        }
                                        if (candidate != null) {
                                            stack.d(candidate)
                                            candidate = null
                                        }
                                        stack.d(delegate)
                                    }
                                }
                                delegate = delegate.f
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // The next candidate comes from x1.k.b(stack), and the inner walk ends
                        // when that gives null.
                        candidate = x1.k.b(stack)
                    }
                }
                ancestorNode = ancestorNode.e_4
            }
        }
        layoutNode = layoutNode.w()
        val chain: a0_2? = layoutNode?.H
        // A new layout level restarts the chain scan from its H.d. A null layout node ends the
        // search with ancestor still null.
        ancestorNode = chain?.d
    }

    // Stop when the nearest focus-target ancestor shares this node's beyond-bounds layout
    if (ancestor != null) {
        val key = v1.k.a_5
        // Uses ==, so two nulls also count as equal and return null here.
        if ((ancestor.v(key) as v1.j_2?) == (v(key) as v1.j_2?)) return null
    }

    val layout = v(v1.k.a_5) as v1.j_2?
    return layout?.a(
        // Map the focus direction onto the beyond-bounds layout direction
        when {
            // Example: direction 1 is passed on as 2 and 2 as 1, while 3 to 6 keep their codes.
            // Any other value throws IllegalStateException.
            FocusDirection.areEqual(direction, 5) -> 5
            FocusDirection.areEqual(direction, 6) -> 6
            FocusDirection.areEqual(direction, 3) -> 3
            FocusDirection.areEqual(direction, 4) -> 4
            FocusDirection.areEqual(direction, 1) -> 2
            FocusDirection.areEqual(direction, 2) -> 1
            else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
        },
        block,
    ) as T?
}
