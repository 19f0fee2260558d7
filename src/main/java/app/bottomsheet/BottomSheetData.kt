package app.bottomsheet

/**
 * Defaults describe a hidden sheet with the idle screen selected.
 */
data class BottomSheetData(
    val sheetScreen: BottomSheetScreen = BottomSheetScreen.Idle,
    val displaySheet: Boolean = false,
)
