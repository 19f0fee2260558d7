package quotecontent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.quotes.nav.MoodCard
import app.screens.toolbox.HomeTool

/** The quote as it is shared: the first commit's share card (MoodCard: the quote on its mood's gradient, the app's marks at its foot). */
@Composable
fun QuoteShareCard(quote: HomeTool.QuoteTool, modifier: Modifier = Modifier) {
    MoodCard(quote, modifier)
}
