/*
 * Shows an emoji picker: a title naming the current category, a pager with one eight-column emoji
 * grid per EmojiCategory, a divider and a row of category tabs. One pager state ties them
 * together. Tab labels scroll it through LaunchScrollEffect, and its current page drives both the
 * title and the selected tab. Tapping an emoji plays haptic feedback and passes the emoji string
 * to onSelectReact.
 */
package emoji

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.LocalHapticFeedbackEnabled
import app.util.triggerHapticFeedback
import emojidata.EmojiCategory
import app.theme.AppTheme
import app.theme.LocalAppDimensions as LocalSpacing
import java.util.Locale

@Composable
fun EmojiPickerView(groupedEmojis: Map<String, List<String>>,modifier: Modifier=Modifier,onSelectReact: (String) -> Unit) {
    val context= LocalContext.current
    // Passed to triggerHapticFeedback on every emoji tap.
    val animationsEnabled = LocalHapticFeedbackEnabled.current
    val scope= rememberCoroutineScope()
    // Page i shows emojis[i], and the page count is this array's size, so pages, title and tabs
    // share one ordering.
    val emojis: Array<EmojiCategory> = remember { EmojiCategory.entries.toTypedArray() }
    val pagerState = rememberPagerState {
        emojis.size
    }
    // Derived from the pager so the title follows the current category.
    val page by remember(pagerState) { derivedStateOf { pagerState.currentPage } }
    val colors = AppTheme.colors
    // Height is capped at maxHeight. The pager's weight(1f) takes whatever height the title,
    // divider and tabs leave.
    Column(modifier= modifier
        .fillMaxWidth()
        .heightIn(max = maxHeight)
        .background(colors.surface, RoundedCornerShape(AppTheme.dimens.cornerRadius))
        .clip(RoundedCornerShape(AppTheme.dimens.cornerRadius))
        .padding(horizontal = AppTheme.dimens.medium)) {
        // Upper-cased with Locale.ROOT, so the title does not depend on the device locale's case
        // rules.
        Text(
            text = stringResource(emojis[page].titleRes).uppercase(Locale.ROOT),
            modifier = Modifier.padding(top = AppTheme.dimens.medium, bottom = AppTheme.dimens.small),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.label
        )
        // Each page looks up its category key in groupedEmojis. A key with no entry shows an empty
        // grid instead of failing.
        HorizontalPager(
            pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            // Pages change only through the tabs
            userScrollEnabled = false,
            pageContent = { index->
                val emoji =  emojis[index].key
                val emojiList =groupedEmojis[emoji]?: emptyList()
                LazyVerticalGrid(columns = GridCells.Fixed(8), modifier = Modifier.fillMaxWidth()) {
                    // Fills an eight-column grid. For example, 20 emojis make two full rows and
                    // four cells of a third.
                    items(emojiList) { emoji -> Text(text = emoji,modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            triggerHapticFeedback(context,animationsEnabled)
                            // Nothing is deduplicated, so tapping the same emoji twice reports it
                            // twice.
                            onSelectReact(emoji)
                        }
                        .padding(vertical = LocalSpacing.current.small),
                        fontSize = defaultSize)  }
                }

            })
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimens.small),
            thickness = AppTheme.dimens.dividerThickness,
            color = AppTheme.colors.divider
        )
        // The selected index comes from the pager, and the indicator and divider draw nothing, so
        // only the Tab's selection styling marks the active category.
        TabRow(
            pagerState.currentPage,
            modifier = Modifier.padding(vertical = AppTheme.dimens.small),
            containerColor = AppTheme.colors.surface,
            indicator = EmojiPickerComposables.emptyListContent,
            divider = EmojiPickerComposables.skippableContent
        ) {
            emojis.forEachIndexed { index, category ->
                val isSelected = pagerState.currentPage == index
                // The Tab's own onClick does nothing. Only the label text is clickable, and it
                // uses a LaunchScrollEffect built for this index, so taps outside the text do not
                // switch pages.
                Tab(
                    selected = isSelected,
                    onClick = {},
                    content = {
                        Text(
                            text = stringResource(category.titleRes),
                            modifier = Modifier.clickable(onClick = LaunchScrollEffect(scope, pagerState, index))
                        )
                    })

            }
        }
    }
}
val defaultSize =21.sp

val spacing = 20.dp
/**
 * Upper bound on the picker's total height, applied in the root Column.
 */
val maxHeight = 450.dp
