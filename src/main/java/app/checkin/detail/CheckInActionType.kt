package app.checkin.detail

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The quick actions of a check-in card; [label] is the button text. */
enum class CheckInActionType(@StringRes val label: Int) {
    REFLECT(R.string.reflect_action_reflect),
    TOOLS(R.string.tools),
    DELETE(R.string.delete),
}

typealias ActionType = CheckInActionType
