/*
 * Returns a ViewParent's own parent, or null when it has none.
 */
package app.compat.insets

import android.view.ViewParent

internal object ViewParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent) = viewParent.parent
}
