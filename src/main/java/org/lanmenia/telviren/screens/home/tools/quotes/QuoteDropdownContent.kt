/*
 * Fills the quotes dropdown from the shared snapshot map, looking up the quote stored for the
 * given category. When a quote is found, its menu items are listed. Each item's callback does two
 * things: it runs a view-model action (new quote, bookmark toggle, edit or delete), and it clears
 * the shared expanded flag so the popup closes.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.quotes.nav.QuoteCategory
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.quotes.nav.QuoteCategoryIds
import org.lanmenia.telviren.R
import app.screens.toolbox.HomeTool

@Composable
fun ColumnScope.QuoteDropdownContent(
    quotesByCategory: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    category: QuoteCategory,
    viewModel: QuotesUiState,
    expanded: MutableState<Boolean>
) {
    // With no stored quote for this category, the popup opens with no items at all.
    val quote = quotesByCategory.get(category)
    if (quote != null) {
        // The delete lambda clears the flag before navigating, the reverse of the order used by
        // the other three actions.
        QuoteDropdownItems(
            quote = quote,
            onDismiss = DismissMenuAction(viewModel, expanded),
            onSelect = QuoteSelectAction(viewModel, expanded),
            onEdit = QuoteEditAction(viewModel, expanded),
            onDelete = { expanded.value = false; viewModel.onNavToDeleteQuote(it) }
        )
    }
}

/**
 * The actions on the quote shown: write a new quote, save (or unsave) this one, and for the user's
 * own quotes edit or delete it.
 */
@Composable
fun QuoteDropdownItems(
    quote: HomeTool.QuoteTool,
    onDismiss: () -> Unit,
    onSelect: (HomeTool.QuoteTool) -> Unit,
    onEdit: (HomeTool.QuoteTool) -> Unit,
    onDelete: ((HomeTool.QuoteTool) -> Unit)? = null,
) {
    // The add-quote item ignores the shown quote and goes straight to creating a new one.
    DropdownMenuItem(text = { Text(stringResource(R.string.add_quote_button)) }, onClick = onDismiss)
    DropdownMenuItem(text = { Text(stringResource(R.string.quote_add_favorite)) }, onClick = { onSelect(quote) })
    // Edit and delete appear only when the quote's category id equals the custom category's id.
    if (quote.category.categoryId == QuoteCategoryIds.CUSTOM.categoryId) {
        DropdownMenuItem(text = { Text(stringResource(R.string.quote_edit)) }, onClick = { onEdit(quote) })
        // Delete is optional, so callers that pass null get the edit item without a delete item.
        if (onDelete != null) {
            DropdownMenuItem(text = { Text(stringResource(R.string.quote_delete)) }, onClick = { onDelete(quote) })
        }
    }
}
