/*
 * Builds the scrollable column of category cards: local categories first, then a header from a
 * string resource, then remote categories. Each card is marked selected when its id matches the
 * selected category's id. Tapping a card passes that category to onCategorySelected. The list
 * keeps no state of its own beyond the scroll position.
 */
package category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.quotes.nav.QuoteCategory
import app.share.clickableComposed
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

object CategoryList {
    /**
     * Selection is matched by categoryId, not by object equality, so a card shows as selected even
     * when the selected instance is a different object. If the same id appears in both lists, both
     * cards show as selected.
     */
    @Composable
    fun showCategoryList(
        localCategories: List<QuoteCategory>,
        remoteCategories: List<QuoteCategory>,
        selectedCategory: QuoteCategory,
        modifier: Modifier,
        onCategorySelected: (QuoteCategory) -> Unit
    ) {
        // verticalScroll makes the whole column scroll, so every card is composed at once rather
        // than lazily. The caller's modifier is extended, which keeps its padding and size.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.appDimensions.current.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            localCategories.forEach(
                action = { category ->
                    CategoryCard(
                        category = category,
                        selected = (selectedCategory.categoryId == category.categoryId),
                        modifier = Modifier.clickableComposed(enabled = true, onClick = {
                            onCategorySelected.invoke(
                                category
                            )
                        })
                    )
                }
            )
            // The header is shown even when the remote list is empty.
            val headerText: String = stringResource(R.string.category_header)
            Text(
                text = headerText,
                modifier = Modifier.padding(
                    top = AppDimensions.appDimensions.current.headerTopPadding,
                    bottom = AppDimensions.appDimensions.current.headerBottomPadding
                ),
                color = LocalAppColorPalette.current.secondary,
                style = AppTypography.LocalTypography.current.headingStyles
            )
            // Remote cards are built exactly like the local ones, so the selection rule and the
            // click callback are the same in both sections.
            remoteCategories.forEach(
                action = { category ->
                    CategoryCard(
                        category = category,
                        selected = (selectedCategory.categoryId == category.categoryId),
                        modifier = Modifier.clickableComposed(enabled = true, onClick = {
                            onCategorySelected.invoke(
                                category
                            )
                        })
                    )
                }
            )
        }
    }
}
