/*
 * Wraps one answer card as a composable lambda that hands its answer, selected flag, modifier and
 * click action straight to MoodChoiceCard, so the card can be passed on as content.
 */
package screens.wellbeing.survey

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.MoodFrequency

class OptionItemLambda(
    private val option: MoodFrequency,
    private val selected: Boolean,
    private val modifier: Modifier,
    private val onClick: MoodClickAction,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MoodChoiceCard(
            option,
            selected,
            modifier,
            onClick,
        )
    }
}
