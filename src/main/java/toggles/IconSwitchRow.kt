package toggles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.selection.TitledActionButton

/**
 * A switch row whose title is followed by an icon button ([icon], e.g. a help icon) of its own: the
 * first commit's TitledActionButton (app/selection/SelectionComposables.kt).
 */
@Composable
fun IconSwitchRow(
    title: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    color: Color,
    icon: Int,
    onCheckedChange: (Boolean) -> Unit,
    onIconClick: () -> Unit,
) {
    TitledActionButton(
        title = title,
        checked = checked,
        modifier = modifier,
        titleColor = color,
        iconRes = icon,
        onUpdateState = onCheckedChange,
        onAction = onIconClick,
    )
}
