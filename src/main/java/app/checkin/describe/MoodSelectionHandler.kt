/*
 * Closes the bottom sheet when a mood is picked, then passes the mood to onMoodSelected if one was
 * given.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.data.local.entity.Mood

class MoodSelectionHandler(
    private val callbacks: BottomSheetController,
    private val onMoodSelected: ((Mood) -> Unit)?
) : (Mood) -> Unit {
    override fun invoke(mood: Mood) {
        callbacks.hide()
        onMoodSelected?.invoke(mood)
    }
}
