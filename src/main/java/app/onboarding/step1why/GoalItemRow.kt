/*
 * Draws one goal entry: a top divider, then a row holding a mood-emoji control, the goal text and
 * its icon. A tap anywhere on the entry or on the emoji control passes the same item to the
 * handler, and the item's selected flag only feeds the emoji control, so the caller decides how
 * selection changes.
 */
package app.onboarding.step1why

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.ui.buttons.MoodEmojiRow
import org.lanmenia.telviren.data.models.GoalItem

@Composable
fun GoalItemRow(
    item: GoalItem,
    modifier: Modifier,
    toolsEventHandler: (GoalItem) -> Unit
) {
    val dims = LocalAppDimensions.current
    Column(
        modifier = modifier.clickable { toolsEventHandler.invoke(item) })
    {
        HorizontalDivider(modifier = Modifier.padding(horizontal = dims.contentPadding))

        Column(
            modifier = Modifier
                .padding(vertical = dims.itemSpacing),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Its callback forwards the same item as the row's clickable, so both taps behave
                // alike.
                MoodEmojiRow(Modifier.padding(start = dims.contentPadding), item.selected) {
                    toolsEventHandler.invoke(item)
                }

                // Weight 1 gives the text all width left after the emoji control and icon, which
                // keeps the icon at the row's end.
                Text(
                    text = stringResource(item.info),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = dims.itemSpacing),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.bodyText
                )

                // Size comes before padding, so the end padding is taken out of the fixed icon
                // size and the drawn image ends up smaller than iconSize.
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dims.iconSize)
                        .padding(end = dims.contentPadding),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

}
