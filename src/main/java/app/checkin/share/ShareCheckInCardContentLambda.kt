/*
 * Holds the arguments for one check-in card and, when invoked inside a composition, passes them
 * unchanged and in the same order to CheckInCard, so every invocation renders the same card.
 */
package app.checkin.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood

// Re-renders the check-in card with the captured arguments
class ShareCheckInCardContentLambda(
    private val openCheckIn: CheckIn?,
    private val modifier: Modifier,
    private val visibility: ShareVisibility,
    private val moods: List<Mood>,
    private val isCompact: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CheckInCard(openCheckIn, modifier, visibility, moods, isCompact, onClick)
    }
}
