package screens.wellbeing.survey

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import model.MoodFrequency

/**
 * Restart lambda that calls MoodChoiceCard again with the same option, selection, modifier and
 * click action.
 */
class OptionItemLambda(
    private val option: MoodFrequency,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val onClick: MoodClickAction,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        MoodChoiceCard(
            option,
            selected,
            modifier,
            onClick,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
