package app.quotes2

import kotlin.jvm.internal.Lambda

/**
 * Launches [CharLimitCheck] in [scope].
 */
class LaunchCharLimitCheck(
    val callbacks: CreateQuoteUiState,
    val pagerState: x0.b_2,
    val scope: xc.f_2
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // invoke returns before CharLimitCheck finishes, because the work runs in scope.
        Gd.b_2.d(scope, null, null, { CharLimitCheck(pagerState, callbacks) }, 3)
    }

}
