/*
 * Renders one of two composables chosen by caseIndex, casting the untyped state and viewModel
 * fields to whatever that branch needs.
 */
package app.edittag

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.BottomButtonRow
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.InsightActionInvoker
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.PagerScrollBackAction
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class EditTagLambda(
    private val state: Any,
    private val flags: Int,
    private val caseIndex: Int,
    private val viewModel: Any,
) {
    @Composable
    operator fun invoke() {
        // Index 0 requires a NavHostController and an EditTagViewModel; any other index requires a
        // PagerScrollBackAction and an InsightActionInvoker, and a mismatched argument throws
        // ClassCastException during composition.
        when (caseIndex) {
            0 -> EditTagScreen(
                state as NavHostController,
                viewModel = viewModel as EditTagViewModel,
            )
            else -> BottomButtonRow(
                onClose = state as PagerScrollBackAction,
                onDismiss = viewModel as InsightActionInvoker,
            )
        }
    }
}
