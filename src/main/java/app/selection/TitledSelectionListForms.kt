package app.selection

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A switch row: [checkTitle] with [icon], [onCheckedChange] gets the new value. */
@Composable
fun TitledSelectionList(
    checkTitle: String,
    checked: Boolean,
    @DrawableRes icon: Int,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) = TitledSelectionList(
    title = checkTitle,
    checked = checked,
    modifier = modifier,
    iconRes = icon,
    onUpdateState = onCheckedChange,
)

/** A switch row titled [title] whose switch is explained by [checkBoxText]; [onClick] gets the new value. */
@Composable
fun TitledSelectionList(
    title: String,
    withCheckCircle: Boolean,
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
    checkBoxText: String,
) = TitledSelectionList(
    title = title,
    checked = withCheckCircle,
    modifier = modifier,
    subtitle = checkBoxText,
    onUpdateState = onClick,
)
