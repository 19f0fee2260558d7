package spacing

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The gaps between items of a list (cards of a row). */
data class ListSpacing(val itemGap: Dp = 12.dp)

val LocalSpacing = staticCompositionLocalOf { ListSpacing() }
