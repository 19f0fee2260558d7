package app.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The drawable [resId] described as [contentDescription]; nothing when there is no such drawable (null or 0). */
@Composable
fun DrawableImage(resId: Int?, contentDescription: String?, modifier: Modifier = Modifier) {
    if (resId != null && resId != 0) {
        Image(painterResource(resId), contentDescription, modifier)
    }
}
