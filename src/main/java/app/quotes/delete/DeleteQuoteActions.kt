package app.quotes.delete

/** What the delete-quote sheet's buttons do: delete the quote, or close the sheet. */
data class DeleteQuoteActions(
    val onDelete: () -> Unit,
    val onDismiss: () -> Unit,
)
