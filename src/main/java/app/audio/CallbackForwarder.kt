package app.audio

import com.google.common.util.concurrent.ListenableFuture

// Kind 0 passes a float on to an optional callback; any other kind cancels the target.
class CallbackForwarder(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, arg must be a Number, or the cast throws; a null target does
                // nothing.
                val value = (arg as Number).toFloat()
                val callback = target as ((Float) -> Unit)?
                callback?.invoke(value)
            }
            else -> {
                // For any other kind, the target must be a ListenableFuture, or the cast throws.
                val cancellable = target as ListenableFuture<*>
                cancellable.cancel(false)
            }
        }
    }
}
