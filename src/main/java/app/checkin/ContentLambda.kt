package app.checkin

import M0.l_2
import U0.a_2
import androidx.compose.ui.Modifier
import app.research.SurveyOptionRow
import j0.o_2
import org.lanmenia.telviren.screens.home.checkin.CheckInScreen
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import w0.Y_2
import x5.k

/**
 * The mode value selects one of three composable calls. Each branch casts target, action and
 * modifier to its own types, so a mismatch throws ClassCastException.
 */
class ContentLambda(
    val target: Any?,
    val action: Any?,
    val modifier: Any?,
    val flags: Int,
    val mode: Int
) : (l_2, Int) -> Unit {

    /**
     * Builds mode 1, with the label stored in target and the click handler in action.
     */
    constructor(flags: Int, onClick: () -> Unit, modifier: Modifier, label: String) :
        this(label, onClick, modifier, flags, 1)

    override fun invoke(composer: l_2, unused: Int) {
        when (mode) {
            0 -> {
                // Every mode sets the lowest bit with flags or 1 before passing it to h.
                val h = Gd.d_2.h(flags or 1)
                CheckInScreen(
                    target as k,
                    action as o_2,
                    modifier as CheckInViewModel,
                    composer,
                    h
                )
            }
            1 -> {
                SurveyOptionRow(
                    Gd.d_2.h(flags or 1),
                    composer,
                    action as () -> Unit,
                    modifier as Modifier,
                    target as String
                )
            }
            else -> {
                val h = Gd.d_2.h(flags or 1)
                (target as Y_2).c(
                    action,
                    modifier as a_2,
                    composer,
                    h
                )
            }
        }
    }
}
