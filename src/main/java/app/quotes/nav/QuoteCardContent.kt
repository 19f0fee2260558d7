/*
 * Draws a three-row action menu for one quote, with a divider between each pair of rows. Each row
 * is a full-width, fixed-height clickable strip with a label on the left and an icon on the right,
 * both tinted the same. The first row calls the dismiss action with no argument, while the second
 * and third pass the held quote to the select and edit actions.
 */
package app.quotes.nav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.screens.toolbox.HomeTool
import app.theme.AppTheme
import org.lanmenia.telviren.screens.home.tools.quotes.DismissMenuAction
import org.lanmenia.telviren.screens.home.tools.quotes.QuoteSelectAction
import org.lanmenia.telviren.screens.home.tools.quotes.QuoteEditAction

/**
 * Card content with three clickable action rows separated by dividers.
 */
internal class QuoteCardContent(
    private val dismissMenu: DismissMenuAction,
    private val quoteSelect: QuoteSelectAction,
    private val quote: HomeTool.QuoteTool,
    private val quoteEdit: QuoteEditAction,
) {
    /**
     * Each row uses one string resource for both its label and its icon's content description, so
     * assistive services read the same text that is shown.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Clickable comes after padding, so the click target spans the width inside the horizontal
        // item spacing. SpaceBetween pushes the label and the icon to opposite ends.
        Row(
            modifier = Modifier
                .height(QuoteMenuItemHeight)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.itemSpacing)
                .clickable { dismissMenu.invoke() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131821846),
                color = AppTheme.colors.accentStart,
                style = AppTheme.typography.bodyRegular,
            )
            Icon(
                painter = painterResource(2131232185),
                contentDescription = stringResource(2131821846),
                tint = AppTheme.colors.accentStart,
            )
        }
        // Separates the dismiss row from the quote-specific rows below it.
        HorizontalDivider()
        // The select action always receives the quote this menu was built with.
        Row(
            modifier = Modifier
                .height(QuoteMenuItemHeight)
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.itemSpacing)
                .clickable { quoteSelect.invoke(quote) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131821845),
                color = AppTheme.colors.accentStart,
                style = AppTheme.typography.bodyRegular,
            )
            Icon(
                painter = painterResource(2131232179),
                contentDescription = stringResource(2131821845),
                tint = AppTheme.colors.accentStart,
            )
        }
        HorizontalDivider()
        // Here padding comes before fillMaxWidth. The row still spans the full width, and the
        // click target still sits inside the spacing.
        Row(
            modifier = Modifier
                .height(QuoteMenuItemHeight)
                .padding(horizontal = AppTheme.dimensions.itemSpacing)
                .fillMaxWidth()
                .clickable { quoteEdit.invoke(quote) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Label and icon use the highlight color instead of accentStart, which sets the edit
            // row apart from the other two.
            Text(
                text = stringResource(2131821834),
                color = AppTheme.colors.highlight,
                style = AppTheme.typography.bodyRegular,
            )
            Icon(
                painter = painterResource(2131232257),
                contentDescription = stringResource(2131821834),
                tint = AppTheme.colors.highlight,
            )
        }
    }
}
