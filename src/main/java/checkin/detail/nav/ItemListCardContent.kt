/*
 * Lays out a fixed-width column of action rows, one row per item, and places dividers between
 * them. Each row is clickable through its own ItemClickAction, which receives every callback held
 * here together with that row's item. The item's ordinal then decides which callback the click
 * runs. The ColumnScope passed to invoke is not used; the content builds its own Column. Dividers
 * depend on itemCount rather than on the list's size, so the two should agree.
 */
package checkin.detail.nav

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.AppDimensions.Companion.current as appDimensions

internal class ItemListCardContent(
    private val items: List<SearchToolUiState>,
    private val itemCount: Int,
    private val context: Context,
    private val enabled: Boolean,
    private val onPrimaryClick: () -> Unit,
    private val checkInDetailEditor: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onEdit: () -> Unit,
    private val onRemove: () -> Unit,
    private val onTag: () -> Unit,
    private val onMove: () -> Unit,
    private val shareCheckIn: () -> Unit,
    private val onExtra: () -> Unit,
    private val onComplete: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope,
    ) {
        // The width comes from ActionListWidth and does not depend on the enclosing scope.
        Column(
            modifier = Modifier.width(ActionListWidth)
        ) {
            // A fresh ItemClickAction is built for each row on every composition. Because
            // clickable comes before padding in the modifier chain, the click area includes the
            // padding, and the vertical padding is the sum of the small and extra-small spacings.
            items.forEachIndexed { index, item ->
                DetailActionRow(
                    action = item,
                    modifier = Modifier.fillMaxWidth()
                        .clickable(
                            onClick = ItemClickAction(
                                context = context,
                                enabled = enabled,
                                itemType = item,
                                onPrimaryClick = onPrimaryClick,
                                checkInDetailEditor = checkInDetailEditor,
                                onSecondaryClick = onSecondaryClick,
                                onEdit = onEdit,
                                onRemove = onRemove,
                                onTag = onTag,
                                onMove = onMove,
                                shareCheckIn = shareCheckIn,
                                onExtra = onExtra,
                                onComplete = onComplete,
                            )
                        )
                        .padding(
                            horizontal = appDimensions.spacingMedium,
                            vertical = appDimensions.spacingSmall + appDimensions.spacingExtraSmall
                        )
                )
                // A divider follows each row whose index is below itemCount - 1. With 4 items and
                // itemCount 4, dividers appear after rows 0, 1 and 2 but not after the last. If
                // itemCount is larger than the list, the last row also gets one, and with
                // itemCount 0 there are none.
                if (index < itemCount - 1) {
                    // The color is the palette's tertiary color at 95 percent opacity.
                    HorizontalDivider(
                        thickness = appDimensions.dividerThickness,
                        color = LocalAppColorPalette.current.tertiary.copy(alpha = 0.95f)
                    )
                }
            }
        }
    }

}
