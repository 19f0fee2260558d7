/*
 * A bound function reference with either an ActionCallback or a ShareCheckInViewModel receiver.
 * kind 0 dismisses the callback; any other kind calls sendEvent with OnQuestionIconClicked
 * directly, without launching a coroutine.
 */
package app.flow

import app.friendcode.dialog.ActionCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class ViewModelFunctionRef(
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
            else -> (receiver as ShareCheckInViewModel).sendEvent(ShareCheckInViewModel.ShareCheckInState.OnQuestionIconClicked)
        }
    }
}
