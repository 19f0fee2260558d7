/*
 * Lazily yields this view first, then, for a ViewGroup, whatever ChildPair yields.
 */
package app.compat.insets

import android.view.View
import android.view.ViewGroup

internal val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(ChildPair(ViewGroupChildren(this@allViews), GroupOrNullMapper))
        }
    }
