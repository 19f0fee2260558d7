/*
 * Chooses which screen composable to render from an integer switchId. It casts the shared
 * BaseViewModel to the type that screen expects. Every branch receives the same navController, so
 * one instance class can host four different destinations.
 */
package app.lessonvideo

import androidx.compose.runtime.Composable
import app.research2.WellBeingDoneScreen
import app.onboarding.regulate.Step9RegulateDestination
import app.util.BaseViewModel
import org.lanmenia.telviren.screens.home.tools.learn.video.LessonVideoViewModel
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel
import org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel
import org.lanmenia.telviren.screens.simplevideo.SimpleVideoViewModel
import screens.simplevideo.state.SimpleVideoScreens
import androidx.navigation.NavController

class ScreenContentLambda(
    private val navController: NavController,
    private val viewModel: BaseViewModel,
    private val switchId: Int
) {

    /**
     * As a composable operator, an instance can be invoked like a function inside composition.
     */
    @Composable
    operator fun invoke() {
        // Mapping: 0 is lesson video, 1 is well-being done, and 2 is simple video. Any other
        // value, including negatives, gives the Step9Regulate destination. Each cast throws
        // ClassCastException when viewModel is not the matching subclass; for example, switchId 1
        // with a LessonVideoViewModel fails.
        return when (switchId) {
            0 -> {
                LessonVideoScreens.LessonVideoDestination(
                    navController = navController,
                    model = viewModel as LessonVideoViewModel
                )
            }

            1 -> {
                WellBeingDoneScreen(
                    navController = navController,
                    model = viewModel as WellBeingDoneViewModel
                )
            }

            2 -> {
                SimpleVideoScreens.SimpleVideoDestination(
                    navController = navController,
                    model = viewModel as SimpleVideoViewModel
                )
            }

            else -> {
                Step9RegulateDestination(
                    navController = navController,
                    model = viewModel as Step9RegulateViewModel
                )
            }
        }
    }
}
