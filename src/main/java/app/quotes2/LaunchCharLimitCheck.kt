/*
 * Wraps a no-argument callback that starts a coroutine in the captured scope to run
 * CharLimitCheck.
 */
package app.quotes2

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

/**
 * Launches [CharLimitCheck] in [scope].
 */
class LaunchCharLimitCheck(
    val callbacks: CreateQuoteUiState,
    val pagerState: PagerState,
    val scope: CoroutineScope
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // invoke returns at once, and the page scroll or save happens later inside the launched
        // coroutine.
        scope.launch { CharLimitCheck(pagerState, callbacks) }
    }

}
