/*
 * Shows a dropdown of every CheckInAction entry and marks the row equal to selectedAction with a
 * leading icon and the caller's textColor, while other rows use the secondary content color.
 * Whether it is open comes from shouldDisplay, read on each recomposition. A tapped row's action
 * goes to onClickAction and dismiss requests go to onDismiss. The menu neither closes itself nor
 * changes the selection, so the caller must update selectedAction and shouldDisplay.
 */
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.share.clickableComposed as clickableItem

/**
 * Vertical padding above and below each menu row.
 */
val VerticalSpacing = 12.dp

/**
 * Serves as the size of both row icons and as part of the label's indent, so changing it keeps the
 * label lined up with the item text.
 */
val HorizontalSpacing = 18.dp

@Composable
fun ActionDropdownMenu(
    selectedAction: CheckInAction,
    modifier: Modifier = Modifier,
    textColor: Color,
    label: String? = null,
    shouldDisplay: () -> Boolean,
    onClickAction: (CheckInAction) -> Unit,
    onDismiss: () -> Unit,
) {
    // The entry order fixes the row order and decides which row has no divider after it.
    val actions = remember { CheckInAction.entries }
    DropdownMenu(
        expanded = shouldDisplay(),
        onDismissRequest = onDismiss,
        modifier = modifier,
        shape = RoundedCornerShape(LocalDimensions.current.cornerRadius),
        containerColor = LocalColors.current.menuBackground,
    ) {
        // Without a label, the first row sits directly at the top of the menu, with no caption or
        // divider above it.
        if (label != null) {
            // Aligned with the item text: row padding + icon width + text start padding
            Text(
                text = label,
                modifier = Modifier
                    .padding(
                        horizontal = LocalDimensions.current.horizontalPadding + HorizontalSpacing +
                            LocalDimensions.current.smallPadding
                    )
                    .padding(bottom = LocalDimensions.current.smallPadding),
                color = LocalColors.current.labelText,
                style = LocalTypography.current.caption,
            )
            HorizontalDivider()
        }
        actions.forEachIndexed { index, action ->
            val isSelected = remember(selectedAction) { action == selectedAction }
            Row(
                modifier = Modifier
                    .clickableItem(true) { onClickAction(action) }
                    .padding(horizontal = LocalDimensions.current.horizontalPadding, vertical = VerticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isSelected) {
                    Icon(
                        painter = painterResource(2131232075),
                        contentDescription = null,
                        modifier = Modifier.size(HorizontalSpacing),
                        tint = textColor,
                    )
                } else {
                    // Takes the same space as the leading icon so that text in unselected rows
                    // lines up with text in the selected row.
                    Spacer(Modifier.size(HorizontalSpacing))
                }
                Text(
                    text = stringResource(action.titleRes),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = LocalDimensions.current.smallPadding),
                    color = if (isSelected) textColor else LocalColors.current.secondaryContent,
                    style = LocalTypography.current.body,
                )
                // The trailing action icon appears on every row, unlike the leading one, and only
                // its tint shows the selection.
                Spacer(Modifier.width(LocalDimensions.current.iconSpacing))
                Icon(
                    painter = painterResource(action.iconRes),
                    contentDescription = stringResource(action.titleRes),
                    modifier = Modifier.size(HorizontalSpacing),
                    tint = if (isSelected) textColor else LocalColors.current.secondaryContent,
                )
            }
            // Dividers go only between rows: with three entries, indices 0 and 1 get one and the
            // last, index 2, does not.
            if (index < actions.size - 1) {
                HorizontalDivider()
            }
        }
    }
}
