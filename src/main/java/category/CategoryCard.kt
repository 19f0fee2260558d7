package category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.quotes.nav.QuoteCardBackground
import app.quotes.nav.QuoteCategory
import app.theme.MoodPalette

/** Height of a category card, and of the picture on it. */
val CategoryCardHeight = 88.dp
val CategoryCardLineHeight = 22.sp

/**
 * One category of the picker, on the quote card background of its mood; the chosen one is drawn
 * fully opaque.
 */
@Composable
fun CategoryCard(category: QuoteCategory, selected: Boolean, modifier: Modifier = Modifier) {
    QuoteCardBackground(
        gradient = category.moodCategory?.gradient ?: MoodPalette.RoseBrush,
        modifier = modifier.fillMaxWidth(),
        alpha = if (selected) 1f else 0.4f,
    ) {
        CategoryBackgroundContent(category)(this)
    }
}
