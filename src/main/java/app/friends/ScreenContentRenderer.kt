/*
 * Renders one of three screens chosen by mode, casting its two stored arguments to the types that
 * screen expects.
 */
package app.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.home.analyze.AnalyzeScreen
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeScreen
import org.lanmenia.telviren.screens.streaks.day.DayStreakViewModel
import app.streak.DayStreakScreen
import androidx.navigation.NavController

class ScreenContentRenderer(
    private val contentReceiver: Any,
    private val changedFlags: Int,
    private val mode: Int,
    private val screenArg: Any?
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Render() {
        // Mode 0 gives FriendHomeScreen, 1 gives DayStreakScreen and any other value gives
        // AnalyzeScreen; contentReceiver and screenArg must match the chosen screen or the casts
        // throw.
        when (mode) {
            0 -> FriendHomeScreen(contentReceiver as Modifier, screenArg as () -> Unit)
            1 -> DayStreakScreen(contentReceiver as NavController, screenArg as DayStreakViewModel)
            else -> AnalyzeScreen(contentReceiver as NavController, screenArg as AnalyzeViewModel)
        }
    }
}
