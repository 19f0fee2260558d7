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
    // The enabled flag is passed as the lens option's selection.
    LensOptionItem(
        label = label,
        isSelected = enabled,
        modifier = modifier,
        onClick = onClick,
    )
}
