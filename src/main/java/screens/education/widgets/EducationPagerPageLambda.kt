/*
 * Draws one pager page by its index, mapping pager indices onto the pages list, which is offset by
 * startIndex.
 */
package screens.education.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalFoundationApi::class)
private class EducationPagerPageLambda(
    private val pages: List<EducationWidgetPage>,
    private val startIndex: Int,
    private val skipVisible: MutableState<Boolean>
) : (PagerScope, Int, Composer?, Int) -> Unit {

    override fun invoke(
        scope: PagerScope,
        idx: Int,
        composer: Composer?,
        @Suppress("UNUSED_PARAMETER") changedT: Int
    ) {
        // Index 0 is the header only while skipVisible is false; otherwise index 0 falls through
        // to the page lookup.
        if (idx == 0 && !skipVisible.value) {
            widgetsEducationHeader(composer, 0)
        } else {
            // With startIndex 1, idx 3 shows pages[2]. An index outside the list draws nothing.
            val adjustedIdx = idx - startIndex
            val item = pages.getOrNull(adjustedIdx)
            if (item != null) {
                infoItem(
                    item,
                    null,
                    null,
                    composer,
                    0
                )
            }
        }
    }
}
