/*
 * Acts as a bound function reference whose receiver is either an ActionCallback or a
 * ShareCheckInViewModel. The reference metadata is passed unchanged to FunctionReferenceImpl, and
 * kind selects which receiver type invoke casts to.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import app.friendcode.dialog.ActionCallback
import app.share.ShareIxmeRen
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

/**
 * kind 0 dismisses an ActionCallback. Any other kind launches ShareIxmeRen for the view model.
 */
class ShareCheckInFunctionRef(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ActionCallback).dismiss()
            else -> {
                val vm = receiver as ShareCheckInViewModel
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared, and invoke returns without waiting for it.
                vm.viewModelScope.launch(block = ShareIxmeRen(vm))
            }
        }
    }
}
