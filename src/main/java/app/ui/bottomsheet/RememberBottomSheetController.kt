package app.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** A [BottomSheetController] kept across recompositions; its sheet starts hidden. */
@Composable
fun rememberBottomSheetController(): BottomSheetController = remember { BottomSheetController() }
