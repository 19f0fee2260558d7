/*
 * A function object whose work depends on kind. Kind 0 sets a boolean state to true and returns
 * Unit. Kind 1 runs a no-argument callback and returns true. Any other kind saves the hierarchy
 * state of a view holder's typed view into a new SparseArray and returns that array.
 */
package app.checkin.detail

import android.os.Parcelable
import android.util.SparseArray
import androidx.compose.runtime.MutableState
import androidx.compose.ui.viewinterop.ViewFactoryHolder

class ActionLambda(
    private val kind: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            target as MutableState<Boolean>
            target.value = true
            Unit
        }
        1 -> {
            val fn = target as () -> Unit
            fn.invoke()
            true
        }
        else -> {
            val sv = SparseArray<Parcelable>()
            (target as ViewFactoryHolder<*>).typedView.saveHierarchyState(sv)
            sv
        }
    }
}
