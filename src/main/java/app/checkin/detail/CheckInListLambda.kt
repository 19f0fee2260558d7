/*
 * Captures the arguments for CheckInSection so it can be composed later with no parameters,
 * passing every value through unchanged.
 */
package app.checkin.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class CheckInListLambda(
    private val checkInCount: Int?,
    private val checkIns: List<CheckInAndDetails>,
    private val modifier: Modifier,
    private val onSelect: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CheckInSection(checkInCount, checkIns, modifier, onSelect)
    }
}
