package app.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

/** A tooltip pointing at one tab of the bottom bar: its text, and the state that shows it. */
@OptIn(ExperimentalMaterial3Api::class)
data class TabInfo(
    val tooltipText: String,
    val tooltipState: TooltipState,
)
