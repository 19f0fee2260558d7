package app.checkin

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.research.SurveyOptionRow
import org.lanmenia.telviren.screens.home.checkin.CheckInScreen
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

/**
 * The mode value selects one of two composable calls. Each branch casts target, action and
 * modifier to its own types, so a mismatch throws ClassCastException.
 */
class ContentLambda(
    val target: Any?,
    val action: Any?,
    val modifier: Any?,
    val flags: Int,
    val mode: Int
) {

    /**
     * Builds mode 1, with the label stored in target and the click handler in action.
     */
    constructor(flags: Int, onClick: () -> Unit, modifier: Modifier, label: String) :
        this(label, onClick, modifier, flags, 1)

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                CheckInScreen(
                    target as NavHostController,
                    action as AnimatedContentScope,
                    modifier as CheckInViewModel
                )
            }
            1 -> {
                SurveyOptionRow(
                    action as () -> Unit,
                    modifier as Modifier,
                    target as String
                )
            }
            else -> Unit
        }
    }
}
