package app.routes

import androidx.compose.runtime.MutableIntState

// --------------------------------------------------------------------- //
//  Small helper to allow action lambdas to query the current index      //
// --------------------------------------------------------------------- //
class CurrentIndexGetter(private val pagerState: MutableIntState) : Function0<Int> {
    override fun invoke(): Int {
        // The state is read on every call, so callers get the current page rather than a captured
        // one.
        return pagerState.intValue
    }
}
