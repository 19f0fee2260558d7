/*
 * A two-argument suspend block, built by hand as a state machine, that waits 300 ms and then asks
 * sheetState for focus. Each start goes through invoke, which calls create to get a fresh instance
 * and runs its invokeSuspend. The label field records whether the delay has passed, and a resume
 * after suspension re-enters invokeSuspend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkin.edit

import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.delay

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.health.ObvaViaBottomSheetKt\$ObvaViaBottomSheet\$1\$3\$1", f = "ObvaViaBottomSheet.kt", l = [149], m = "invokeSuspend")
class DelayedSheetResetCoroutine(
    val sheetState: FocusRequester,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {
    var label: Int = 0
    var scope: Any? = null

    /**
     * A new instance per start keeps label at 0 for each run, so runs never share progress.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = DelayedSheetResetCoroutine(sheetState, completion)
        coroutine.scope = value
        @Suppress("UNCHECKED_CAST")
        return coroutine as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DelayedSheetResetCoroutine).invokeSuspend(Result.success(Unit))

    // Waits 300 ms, then calls the focus requester
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // label becomes 1 before the delay, so the resumed call enters branch 1 and goes
                // straight to sheetState.requestFocus(). Any other label means a resume came before invoke.
                label = 1
                // delay is called through a plain function type so that it can take this object as
                // its continuation. If it returns COROUTINE_SUSPENDED, that marker is passed up,
                // and the run continues later in branch 1.
                val delay300: suspend (Long) -> Unit = ::delay
                @Suppress("UNCHECKED_CAST")
                if ((delay300 as (Long, Continuation<Unit>) -> Any?)(300L, this as Continuation<Unit>) === suspended) return suspended
            }
            // On resume, a failed result, such as a cancellation during the delay, is thrown here,
            // so focus is not requested.
            1 -> result.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // Anything requestFocus() throws is caught rather than escaping here.
        try {
            sheetState.requestFocus()
        } catch (e: Throwable) {
            Result.failure<Unit>(e)
        }
        return Unit
    }
}
