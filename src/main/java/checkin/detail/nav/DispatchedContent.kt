/*
 * Renders one of four composables chosen by an integer kind. The target and argument are untyped
 * and are cast to whatever the chosen composable expects.
 */
package checkin.detail.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.breathe.BreathSpeedLabel
import app.breathe.BreatheRequest
import app.checkin.comment.EditCommentScreen
import app.search.bookmark.SearchToolScreen
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.EditCommentViewModel
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel
import androidx.navigation.NavController

class DispatchedContent(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds 0, 1 and 2 select the action row, breath speed label and edit comment screen, and
        // any other value shows the search tool screen. Passing a target that does not fit the
        // kind, such as kind 1 with a NavController, throws ClassCastException during composition.
        when (kind) {
            0 -> DetailActionRow(target as SearchToolUiState, argument as Modifier)
            1 -> BreathSpeedLabel(target as BreatheRequest, argument as Modifier)
            2 -> EditCommentScreen(target as NavController, argument as EditCommentViewModel)
            else -> SearchToolScreen(target as NavController, argument as SearchToolViewModel)
        }
    }
}
