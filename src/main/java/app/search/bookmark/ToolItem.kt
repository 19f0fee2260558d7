/*
 * Draws one search result as a full-width rounded row tinted by the tool's theme brush at 60%
 * opacity, with its texts on the left and, when shown, a bookmark button at the end. A tap on the
 * row runs onClick, while the bookmark button passes the tool to bookmarkAction, so the two taps
 * stay separate. The suggestion-list overloads reuse this row with the bookmark hidden.
 */
package app.search.bookmark

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.screens.toolbox.HomeTool
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.titleRes

/** One tool of the search results: its title and theme, and its bookmark when [showBookmark]. */
@Composable
fun ToolItem(
    tool: HomeTool,
    onClick: () -> Unit,
    showBookmark: Boolean,
    isBookmarked: Boolean,
    bookmarkAction: (HomeTool) -> Unit,
) {
    // clip comes before drawBehind and clickable, so the brush and the press ripple stay inside
    // the 16 dp corners; padding comes last, so the whole clipped area takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .drawBehind { drawRect(tool.theme.brush, alpha = 0.6f) }
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width the bookmark leaves, which keeps the button at
        // the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                text = tool.title,
                color = LocalAppColorPalette.current.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = LocalTypography.current.body,
            )
            Text(
                text = stringResource(tool.theme.titleRes, 0),
                color = LocalAppColorPalette.current.textSecondary,
                style = LocalTypography.current.caption,
            )
        }
        // isBookmarked only picks the filled or the outline icon; the toggling itself is left to
        // bookmarkAction.
        if (showBookmark) {
            IconTextButton(
                iconRes = if (isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_outline,
                contentDescription = stringResource(R.string.quote_add_favorite),
                onClick = { bookmarkAction(tool) },
            )
        }
    }
}
