/*
 * Stores the arguments of one TitledTextField call and replays them when invoked as a restart
 * lambda, so recomposition reruns that call with identical inputs.
 */
package app.mood.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart lambda that invokes TitledTextField again with the captured arguments
 */
class MoodSelectionWrapper(
    private val title: String?,
    private val subtitle: String?,
    private val modifier: Modifier,
    private val onMoodSelected: (String) -> Unit,
    private val onStudySelected: (StudyOption) -> Unit,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {
        // "flags or 1" sets the lowest bit before updateChangedFlags adjusts the flags for the
        // restarted call.
        TitledTextField(
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            onMoodSelected = onMoodSelected,
            onStudySelected= onStudySelected,
            flags = updateChangedFlags(flags or 1)
        )
    }
}
