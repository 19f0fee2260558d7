package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.quotes.nav.QuoteCategory
import categories.QuoteDropdownItems
import app.screens.toolbox.HomeTool

@Composable
fun ColumnScope.QuoteDropdownContent(
    quotesByCategory: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    category: QuoteCategory,
    viewModel: QuotesUiState,
    expanded: MutableState<Boolean>
) {
    // If no quote is stored for this category, the dropdown opens with no items.
    val quote = quotesByCategory.get(category)
    if (quote != null) {
        QuoteDropdownItems(
            quote = quote,
            onDismiss = DismissMenuAction(viewModel, expanded),
            onSelect = QuoteSelectAction(viewModel, expanded),
            onEdit = QuoteEditAction(viewModel, expanded)
        )
    }
}
