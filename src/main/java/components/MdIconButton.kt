/*
 * A Material icon button that shows a drawable tinted with the palette's primary text colour.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColorPalette

/** An icon ([icon], a drawable) that can be tapped. */
@Composable
fun MdIconButton(@DrawableRes icon: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The null content description leaves the icon without an accessibility label.
        Icon(painter = painterResource(icon), contentDescription = null, tint = LocalAppColorPalette.current.primaryText)
    }
}
