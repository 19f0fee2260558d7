/*
 * Picks which screen to render from caseIndex: 0 renders the mood selector, and any other value
 * renders a journey step screen, with the four items cast to that screen's types.
 */
package app.checkin.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.journey.JourneyStepScreen
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

class MoodSelectorWrapper(
    private val item1: Any,
    private val item2: Modifier,
    private val item3: Function0<*>,
    private val item4: Function<*>,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            // Casts to List<Mood> and to function types are unchecked for their type arguments, so
            // a wrong element type fails only where it is used.
            0 -> MoodSelectorScreen.render(
                item1 as List<Mood>,
                item2,
                item3 as Function0<Mood>,
                item4 as Function1<Mood, Unit>
            )
            else -> JourneyStepScreen.render(
                item1 as UserJourneyStep,
                item2,
                item3 as Function0<Unit>,
                item4 as JourneyStepCallback
            )
        }
    }
}
