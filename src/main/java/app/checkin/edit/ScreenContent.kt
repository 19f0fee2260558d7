/*
 * Picks one of three screen composables by an integer kind and casts the untyped data and
 * viewModel fields to the types that screen takes. Kind 0 shows the health edit route, kind 1 the
 * friend previews, and any other value the journey video destination.
 */
package app.checkin.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.journey.JourneyVideoDestination
import app.mood2.friendPreviews
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import org.lanmenia.telviren.screens.home.journey.video.JourneyVideoViewModel

class ScreenContent(
    private val kind: Int,
    private val data: Any,
    private val viewModel: Any,
) {
    @Composable
    operator fun invoke() {
        // The kind must match the stored objects, or the cast fails with ClassCastException during
        // composition.
        when (kind) {
            0 -> EditHealthRoute(
                data as NavController,
                viewModel as EditHealthViewModel,
            )
            1 -> friendPreviews(
                data as List<Any?>,
                viewModel as Modifier,
            )
            else -> JourneyVideoDestination(
                data as NavController,
                viewModel as JourneyVideoViewModel,
            )
        }
    }
}
