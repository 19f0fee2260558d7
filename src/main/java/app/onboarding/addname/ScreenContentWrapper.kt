/*
 * Composable content lambda that picks one of three screens by kind and passes it the two stored
 * arguments, cast to the types that screen expects.
 */
package app.onboarding.addname

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.zennolin.MoodCheckInCard
import app.brivevex.ShareAppEducationScreen
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel
import org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel
import java.time.LocalDateTime

class ScreenContentWrapper(
    private val firstArg: Any?,
    private val changedFlags: Int,
    private val kind: Int,
    private val secondArg: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Kind 0 shows AlsaVan with a NavController and an AddNameViewModel, and 1 shows
        // MoodCheckInCard with a Mood and a LocalDateTime. Any other value shows
        // ShareAppEducationScreen, and an argument of the wrong type throws ClassCastException at
        // its cast.
        when (kind) {
            0 -> AlsaVan(
                navController = firstArg as NavController,
                viewModel = secondArg as AddNameViewModel,
            )
            1 -> MoodCheckInCard(
                mood = firstArg as Mood,
                updateTime = secondArg as LocalDateTime,
            )
            else -> ShareAppEducationScreen(
                onContinue = firstArg as NavController,
                viewModel = secondArg as ShareAppEducationViewModel,
            )
        }
    }
}
