package app.ui.buttons

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/** The height a full-width button is drawn at. */
@Immutable
class ButtonSize(val height: Dp)
