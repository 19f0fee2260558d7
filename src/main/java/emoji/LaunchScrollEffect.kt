package emoji

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x0.Q_2

class LaunchScrollEffect(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : ()-> Unit {

    /**
     * Launches in scope because a click handler cannot call suspending code directly.
     */
    override fun invoke() {
        scope.launch {
            Q_2.v(pagerState, page)
        }
    }
}
