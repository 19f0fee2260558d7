/*
 * Lays out one clickable row per item inside a column, each row showing the item's label in the
 * item's tint followed by its icon, with dividers between rows. A tap on a row passes that item
 * back through onItemClick.
 */
package app.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.events.Registry
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

@Composable
internal fun ColumnScope.ActionMenuContent(
    items: List<Registry>,
    onItemClick: (Registry) -> Unit
) {
    items.forEachIndexed { index, item ->
        Row(
            modifier = Modifier
                .clickable { onItemClick(item) }
                .padding(horizontal = LocalAppDimensions.current.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(item.label),
                modifier = Modifier.weight(1f),
                color = item.tint,
                style = LocalTypography.current.monoLabel,
            )
            Icon(
                painter = painterResource(item.icon),
                contentDescription = stringResource(item.label),
                tint = item.tint,
            )
        }

        // Dividers go only between rows: with three items lastIndex is 2, so dividers follow
        // indexes 0 and 1.
        if (index < items.lastIndex) {
            HorizontalDivider()
        }
    }
}
