package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.IconTextButton

/** An icon button ([icon] a drawable) with its accessibility description. */
@Composable
fun MoodMeterIconButton(icon: Int, modifier: Modifier = Modifier, contentDescription: String?, onClick: () -> Unit) {
    IconTextButton(iconRes = icon, modifier = modifier, contentDescription = contentDescription, onClick = onClick)
}
