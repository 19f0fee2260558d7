/*
 * Holds which friend-share sheet to show and whether it is visible; by default it is Idle and
 * hidden.
 */
package app.bottomsheet

data class BottomSheetData(
    val sheetScreen: FriendShareState = FriendShareState.Idle,
    val displaySheet: Boolean = false,
)
