package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Shapes of the list screens' top-bar chips. */
object AlignmentConstants {
    /** The pill shape behind the top bar's title and back button. */
    val defaultShape: Shape = CircleShape
}
