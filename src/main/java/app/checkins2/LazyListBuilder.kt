/*
 * Supplies the LazyColumn content as a function object. When invoked with the LazyListScope, it
 * adds one full-width row per check-in, and a click passes that row's id to
 * uiState.onCheckInClick.
 */
package app.checkins2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.checkin.detail.showCheckInDetail
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class LazyListBuilder(
    private val checkInsState: State<List<CheckInAndDetails>>,
    private val uiState: CheckInsListUiState
) : (LazyListScope) -> Unit {

    override fun invoke(lazyList: LazyListScope) {
        // Reads the state's current value at the moment the list content is built.
        val checkIns = checkInsState.value
        lazyList.items(checkIns) { details ->
            showCheckInDetail(
                checkInDetail = details,
                visibleCount = 0,
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                onItemClick = { uiState.onCheckInClick(details.id) }
            )
        }
    }
}
