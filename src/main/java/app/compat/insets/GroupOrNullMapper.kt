/*
 * Wraps a view in ViewGroupChildren if it is a ViewGroup, else null.
 */
package app.compat.insets

import android.view.View
import android.view.ViewGroup

internal object GroupOrNullMapper : (View) -> ViewGroupChildren? {
    override fun invoke(view: View) = (view as? ViewGroup)?.let { ViewGroupChildren(it) }
}
