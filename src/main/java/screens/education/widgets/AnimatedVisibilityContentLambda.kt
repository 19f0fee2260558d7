/*
 * Shows a dot indicator whose dots cover only the pager pages from page onward, with the current
 * page selected.
 */
package screens.education.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import app.navigation.DotRow

private class AnimatedVisibilityContentLambda(
    val pagerState: PagerState,
    val page: Int
) : (AnimatedVisibilityScope, Composer?, Int) -> Unit {

    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer?,
        changed: Int
    ) {
        // With pageCount 5, page 1 and currentPage 3, this draws 4 dots and selects index 2.
        return DotRow(
            numberOfDots = pagerState.pageCount - page,
            selectedDotIndex = pagerState.currentPage - page,
            composer = composer,
            changed = 0
        )
    }
}
