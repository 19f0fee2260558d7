package app.camera

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CameraButtonContent(
    label: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The label is passed as the lens option's icon.
    LensOptionItem(
        icon = label,
        enabled = enabled,
        modifier = modifier,
        onClick = onClick,
    )
}
