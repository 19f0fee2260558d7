/*
 * Wraps a QuoteCard call in an invokable object that holds the quote and three actions, so it can
 * be passed around as a composable lambda.
 */
package app.quotes.nav

import androidx.compose.runtime.Composable
import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.quotes.DismissMenuAction
import org.lanmenia.telviren.screens.home.tools.quotes.QuoteSelectAction
import org.lanmenia.telviren.screens.home.tools.quotes.QuoteEditAction

/**
 * Lambda that renders the quote card content.
 */
internal class QuoteCardContentLambda(
    private val quote: HomeTool.QuoteTool,
    private val onEditClick: DismissMenuAction,
    private val onSaveClick: QuoteSelectAction,
    private val onDeleteClick: QuoteEditAction,
) {
    @Composable
    operator fun invoke() {
        // Each stored action goes to the QuoteCard parameter of the same name, keeping the types
        // declared in the constructor.
        QuoteCard(
            quote = quote,
            onEditClick = onEditClick,
            onSaveClick = onSaveClick,
            onDeleteClick = onDeleteClick,
        )
    }
}
