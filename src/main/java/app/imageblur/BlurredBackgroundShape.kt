package app.imageblur

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shape ImageBlurredBackground clips its two layers to: the rounded corners of the cards it is drawn in (AppDimensions.cardCornerRadius). */
val BlurredBackgroundShape: Shape = RoundedCornerShape(16.dp)
