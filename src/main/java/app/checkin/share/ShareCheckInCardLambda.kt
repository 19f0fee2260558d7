/*
 * Captures a check-in, its moods and the display settings for a share card, and draws into the
 * caller's column only when a check-in exists. It opens a full-size BoxWithConstraints and hands
 * every captured value to ShareCheckInContentLambda, which chooses the layout from the visibility
 * and the box's measured width. The tint state is only passed through here, not read.
 */
package app.checkin.share

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood

// Card content: fills the card with the check-in layout when a check-in is present
class ShareCheckInCardLambda(
    private val tintColor: MutableState<Color?>,
    private val visibility: ShareVisibility,
    private val moods: List<Mood>,
    private val checkIn: CheckIn?,
    private val selectedMood: Mood?,
    private val selectedSecondaryMood: Mood?,
    private val isCompact: Boolean,
    private val hasPhoto: Boolean,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A null check-in leaves the column empty; the smart cast inside this branch is what lets
        // the non-null CheckIn go to the content lambda.
        if (checkIn != null) {
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                ShareCheckInContentLambda(
                    tintColor,
                    visibility,
                    moods,
                    checkIn,
                    selectedMood,
                    selectedSecondaryMood,
                    isCompact,
                    hasPhoto,
                )(this)
            }
        }
    }
}
