/*
 * Shows the drawable as a tinted icon inside a clickable button that passes taps to onClick.
 */
package app.telviren.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The drawable [icon] in [tint], as a button. */
@Composable
fun AppIcon(icon: Int, tint: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        // With a null content description, the icon gives screen readers no label of its own.
        Icon(painterResource(icon), contentDescription = null, tint = tint)
    }
}
