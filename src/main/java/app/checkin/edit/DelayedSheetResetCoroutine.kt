package app.checkin.edit

@Ra.e_2(c = "org.lanmenia.telviren.screens.home.checkin.detail.edit.health.ObvaViaBottomSheetKt\$ObvaViaBottomSheet\$1\$3\$1", f = "ObvaViaBottomSheet.kt", l = [149], m = "invokeSuspend")
class DelayedSheetResetCoroutine(
    val sheetState: d1.y_2,
    completion: Pa.d_2<*>?
) : Ra.i_2(2, completion as Pa.d_2<Any?>?), (Any?, Any?) -> Any? {
    var label: Int = 0
    var scope: Any? = null

    /**
     * Each launch gets a fresh instance, so label starts at 0 and the delay runs once.
     */
    override fun create(value: Any?, completion: Pa.d_2<*>): Pa.d_2<Unit> {
        val coroutine = DelayedSheetResetCoroutine(sheetState, completion)
        coroutine.scope = value
        @Suppress("UNCHECKED_CAST")
        return coroutine as Pa.d_2<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Pa.d_2<*>) as DelayedSheetResetCoroutine).invokeSuspend(Unit)

    // Waits 300 ms, then calls the focus requester
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = Qa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                La.r_2.b(result)
                // label becomes 1 before the delay, so the resumed call enters branch 1 and goes
                // straight to sheetState.b(). Any other label means a resume came before invoke.
                label = 1
                if (rc.O_2.a(300L, this) === suspended) return suspended
            }
            1 -> La.r_2.b(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // Anything b() throws is passed to La.r_2.a rather than escaping here.
        try {
            sheetState.b()
        } catch (e: Throwable) {
            La.r_2.a(e)
        }
        return Unit
    }
}
