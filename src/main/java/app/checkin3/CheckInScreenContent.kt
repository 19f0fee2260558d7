/*
 * Chooses which screen to compose from an integer variant and casts the shared view model to the
 * type that screen needs.
 */
package app.checkin3

import androidx.compose.runtime.Composable
import app.checkins2.CheckInsScreen
import androidx.navigation.NavController
import app.nux.NuxStep1Destination
import app.util.BaseViewModel
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel
import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel

@Composable
fun CheckInScreenContent(
    nav: NavController,
    viewModel: BaseViewModel,
    variant: Int,
) {
    // The view model must match the variant: 0 needs a settings view model, 1 a NUX step 1 view
    // model, and any other value, such as 2 or -1, a check-ins list view model; a mismatch throws
    // ClassCastException during composition.
    when (variant) {
        0 -> CheckInSettingsScreen(
            nav = nav,
            vm = viewModel as CheckInSettingsViewModel,
        )
        1 -> NuxStep1Destination(
            nav = nav,
            vm = viewModel as NuxStep1ViewModel,
        )
        else -> CheckInsScreen(
            nav = nav,
            vm = viewModel as CheckInsListViewModel,
        )
    }
}
