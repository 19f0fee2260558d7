/*
 * Turns a mood selection into a coroutine launched in the given scope. The launched block is a
 * UserPromptState built from the callback, the chosen mood and the sheet controller.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood

class MoodSelectCallback(
    private val scope: CoroutineScope,
    private val onMoodSelected: (Mood) -> Unit,
    private val holder: BottomSheetController,
) : (Mood) -> Unit {
    override fun invoke(mood: Mood) {
        // invoke returns without waiting for the launched block to finish.
        scope.launch(block = UserPromptState(onMoodSelected, mood, holder))
    }
}
