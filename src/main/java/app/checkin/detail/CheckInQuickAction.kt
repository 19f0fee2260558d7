/*
 * Pairs a check-in action type with the callback run when that action is chosen.
 */
package app.checkin.detail

data class CheckInQuickAction(
    val type: CheckInActionType,
    val onClick: () -> Unit
)
