/*
 * Wraps a (FocusManager) -> Unit function so that two adapters compare equal, and hash alike,
 * exactly when their wrapped functions are equal.
 */
package focus

class FocusClearAdapter(val function: (FocusManager) -> Unit) : kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other !is FocusClearAdapter) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return function == other.functionDelegate
    }
    override fun hashCode(): Int = function.hashCode()
}
