/*
 * Renders the inside of a category card: the category's display name on one side and a drawable,
 * found by resource name from the category id, on the other, both in a row of the card height. The
 * operator invoke lets an instance be called like a function. Colours, typography and padding come
 * from composition locals read during composition, so the same instance follows whatever theme
 * values are current where it is called.
 */
package category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import app.image.DrawableImage
import app.quotes.nav.QuoteCategory
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import java.util.Locale
import java.util.regex.Pattern

/** Content of a category card's quote background: the category name and its drawable. */
class CategoryBackgroundContent(private val category: QuoteCategory) {
    /**
     * Lays out a fixed-height row with the text at the start and the image at the end, since
     * SpaceBetween pushes the two children to opposite edges.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // Read once per composition and used both as the visible label and as the image's second
        // argument.
        val name: String = category.displayName
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(CategoryCardHeight)
                .padding(horizontal = AppDimensions.appDimensions.current.cardPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                color = LocalAppColorPalette.current.secondary,
                fontWeight = FontWeight.SemiBold,
                lineHeight = CategoryCardLineHeight,
                style = AppTypography.LocalTypography.current.textStyles
            )
            // Drawable is looked up by name: "img_quotes_" + the id in lower case with '-', '/' and ' ' as '_'
            val imageName = Pattern.compile("[-/ ]")
                .matcher(category.categoryId.lowercase(Locale.ROOT))
                .replaceAll("_")
            // Example: categoryId "Life-Goals/Daily" becomes "life_goals_daily", so the lookup is
            // for "img_quotes_life_goals_daily". getIdentifier returns 0 when no drawable has that
            // name, so identifier is 0 for an unknown category and is null only if the lookup
            // throws.
            val identifier: Int? = runCatching {
                LocalContext.current.resources.getIdentifier(
                    "img_quotes_$imageName",
                    "drawable",
                    LocalContext.current.packageName
                )
            }.getOrNull()
            // Uses the same height as the row, so the image fills the card's full height.
            DrawableImage(identifier, name, Modifier.height(CategoryCardHeight))
        }
    }
}
