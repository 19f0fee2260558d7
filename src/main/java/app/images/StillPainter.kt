package app.images

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The painter of a mood's still (not animated) drawable. */
@Composable
fun rememberStillPainter(@DrawableRes id: Int): Painter = painterResource(id)
