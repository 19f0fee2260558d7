/*
 * Overload of IconTextButton that requires both colours: the background becomes the IconButton
 * container colour and iconColor the tint. contentDescription, iconSize and text keep their
 * defaults.
 */
package app.ui.buttons

import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** [IconTextButton] on a filled background (the camera screen's gallery and lens-switch buttons). */
@Composable
fun IconTextButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    iconColor: Color,
    backgroundColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Named arguments select the general overload; with text left null it takes the plain
    // IconButton path.
    IconTextButton(
        iconRes = iconRes,
        modifier = modifier,
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(containerColor = backgroundColor),
        tint = iconColor,
        onClick = onClick,
    )
}
