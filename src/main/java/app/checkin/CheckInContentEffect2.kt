package app.checkin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckInContentEffect2(
    private val scope: CoroutineScope,
    private val pagerState: u0.B_2,
) {

    operator fun invoke() {

        // Returns at once; the call runs in scope and is dropped if scope is cancelled.
        scope.launch {
            pagerState.f(0, 0)
        }
    }
}
