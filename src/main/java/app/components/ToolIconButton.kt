package app.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** A round icon button of [size] on a tool card (e.g. a video card's play button). */
@Composable
fun ToolIconButton(
    @DrawableRes iconRes: Int,
    tint: Color,
    size: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    IconButton(onClick = onClick, modifier = modifier.size(size)) {
        Icon(painter = painterResource(iconRes), contentDescription = contentDescription, tint = tint)
    }
}
