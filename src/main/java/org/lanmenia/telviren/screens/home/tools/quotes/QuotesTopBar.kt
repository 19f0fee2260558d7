/*
 * Draws the top bar's quote actions, and draws nothing when the category is null. While the title
 * is hidden, a visibility button sets the show-menu flag. Next to it, a filter or bookmarks button
 * anchors the dropdown popup. That button's MenuClickAction either opens the popup for the ALL
 * category or starts a new quote. The popup and QuoteDropdownContent share one open flag.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.buttons.IconTextButton
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds
import androidx.compose.material3.DropdownMenu as DropDownMenuPopup
import org.lanmenia.telviren.R
import app.screens.toolbox.HomeTool

@Composable
fun RowScope.QuotesTopBar(
    category: QuoteCategory?,
    painterState: State<Color>,
    showMenu: MutableState<Boolean>,
    titleVisible: MutableState<Boolean>,
    dropdownOpen: MutableState<Boolean>,
    viewModel: QuotesUiState,
    quotesByCategory: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>
) {
    if (category != null) {
        // The visibility button shows only while the title is hidden. Its action is remembered per
        // flag, so recompositions reuse one instance.
        if (!titleVisible.value) {
            IconTextButton(
                R.drawable.round_visibility_off_24,
                colors = IconButtonDefaults.iconButtonColors(containerColor = painterState.value),
                onClick = remember(showMenu) { ShowMenuAction(showMenu) }
            )
        }
        // The Box wraps the button so the dropdown popup is positioned relative to it.
        Box(Modifier) {
            // The ALL category, whose tap opens the dropdown, gets a filter icon; every other
            // category gets a bookmarks icon.
            IconTextButton(
                if (category.categoryId == QuoteCategoryIds.ALL.id) R.drawable.baseline_filter_list_24 else R.drawable.baseline_bookmarks_24,
                colors = IconButtonDefaults.iconButtonColors(containerColor = painterState.value),
                onClick = MenuClickAction(category, dropdownOpen, viewModel)
            )
            // Tapping outside or pressing back calls HideMenuAction. That clears the flag this
            // popup shares with MenuClickAction and the menu items.
            DropDownMenuPopup(
                expanded = dropdownOpen.value,
                onDismissRequest = remember(dropdownOpen) { HideMenuAction(dropdownOpen) }
            ) {
                QuoteDropdownContent(
                    quotesByCategory = quotesByCategory,
                    category = category,
                    viewModel = viewModel,
                    expanded = dropdownOpen
                )
            }
        }
    }
}
