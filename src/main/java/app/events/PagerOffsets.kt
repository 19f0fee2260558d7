package app.events

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import kotlin.math.absoluteValue

/**
 * The alpha of an analyze pager page: 1 while the page is the current one, fading to 0 as it moves
 * a whole page away (the same fade the analyze screen gives its pages).
 */
object PagerOffsets {
    fun calculate(pagerScope: PagerScope, page: Int): Float =
        1f - pagerScope.calculateCurrentOffsetForPage(page).absoluteValue.coerceIn(0f, 1f)
}
