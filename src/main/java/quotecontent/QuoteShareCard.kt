package quotecontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.quotes.nav.QuoteCard
import app.screens.toolbox.HomeTool
import app.theme.MoodPalette
import app.zalbenor.accentColor

/** The quote as it is shared: its card on the gradient of its mood. */
@Composable
fun QuoteShareCard(quote: HomeTool.QuoteTool, modifier: Modifier = Modifier) {
    QuoteCard(
        quote = quote.text,
        author = quote.author,
        gradient = quote.category.moodCategory?.gradient ?: MoodPalette.RoseBrush,
        color = quote.category.moodCategory?.accentColor(),
        modifier = modifier,
    )
}
