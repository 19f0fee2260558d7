/*
 * Builds a flat dropdown with one clickable row per check-in action, each row showing a label and
 * a delete icon tinted in that action's color. Visibility comes from the provider, which is called
 * on each composition, so a provider backed by Compose state makes the menu follow that state. Row
 * clicks go straight to the handler, which reacts only to deleting takeaways, while outside taps
 * and back presses go to the caller's dismiss callback.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.share.clickableComposed as clickableItem
import org.lanmenia.telviren.R

/**
 * Dropdown menu for mood check-in actions.
 *
 * @param shouldDisplay Provider of the menu's current visibility.
 * @param onDismiss Dismiss when user clicks outside or presses back.
 */
@Composable
fun showMoodDropdown(
    modifier: Modifier = Modifier,
    shouldDisplay: () -> Boolean,
    onActionClick: ActionHandler,
    onDismiss: () -> Unit,
) {
    // The entry list is captured once for the lifetime of this composition, so rows appear in the
    // enum's declaration order.
    val actions = remember { CheckInAction.entries }
    val dimens = AppDimensions.appDimensions.current
    // Both elevations are zero, so the menu draws no tonal tint or shadow and shows only the
    // palette's surface color.
    DropdownMenu(
        expanded = shouldDisplay(),
        onDismissRequest = onDismiss,
        modifier = modifier,
        shape = RoundedCornerShape(dimens.cornerRadius),
        containerColor = LocalAppColorPalette.current.surfaceB,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        // Each row hands its own action to the handler; clicking a row does not call onDismiss, so
        // any closing depends on the state the handler changes.
        actions.forEach { action ->
            Row(
                modifier =
                    Modifier
                        .clickableItem(true) { onActionClick(action) }
                        .padding(
                            horizontal = dimens.horizontalPadding,
                            vertical = dimens.itemSpacing
                        ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
            ) {
                // Weight 1 gives the label all the width left after the icon, which pushes the
                // icon to the row's end.
                Text(
                    text = stringResource(R.string.delete_takeaways),
                    modifier = Modifier.weight(1f),
                    style = LocalTypography.current.monoLabel,
                    color = action.color,
                )
                // The icon reuses the label string as its accessibility description, with the same
                // action color as its tint.
                Icon(
                   painter =painterResource(R.drawable.ic_delete),
                   contentDescription = stringResource(R.string.delete_takeaways),
                    tint = action.color
                )
            }
        }
    }
}
