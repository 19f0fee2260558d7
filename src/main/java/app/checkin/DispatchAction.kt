package app.checkin

import app.ui.bottomsheet.BottomSheetController
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel

// No-argument callback; kind selects which captured target it acts on.
class DispatchAction(@JvmField val kind: Int, @JvmField val target: Any) :
    Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 runs onAction, 1 returns a string, 2 hides the sheet, and any other value does nothing. A
     * target of the wrong type throws ClassCastException.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as CheckInUiState).onAction.invoke()
            Unit
        }
        // This is the only branch that returns something other than Unit.
        1 -> (target as SecurityDataViewModel).resources.getString(R.string.security_and_data_candid_data_answer_3)
        2 -> {
            (target as BottomSheetController).hide()
            Unit
        }
        else -> {
            Unit
        }
    }
}
