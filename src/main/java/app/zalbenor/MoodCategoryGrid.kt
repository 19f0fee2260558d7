/*
 * Lays out the four mood categories as a two-by-two grid of MoodCategoryButtons. The top row holds
 * the high-energy categories and the bottom row the low-energy ones, with the unpleasant category
 * on the left and the pleasant one on the right in each row. The same theme spacing from
 * AppDimensions separates the rows and the buttons within a row, and both rows are centred. Each
 * button passes its own category to onCategorySelected when tapped, so callers only learn which
 * category was picked.
 */
package app.zalbenor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodCategoryGrid {

    @Composable
    fun MoodCategoryGridContent(
        modifier: Modifier,
        onCategorySelected: (MoodCategory) -> Unit
    ) {

        // The caller's modifier applies only to the outer column; the buttons keep their default
        // modifier and show their labels.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimensions.current.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top half: High Energy
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MoodCategoryItem.MoodCategoryButton(  // High Energy Unpleasant
                    onClick = onCategorySelected,
                    category = MoodCategory.HighEnergyUnpleasant
                )

                MoodCategoryItem.MoodCategoryButton(  // High Energy Pleasant
                    onClick = onCategorySelected,
                    category = MoodCategory.HighEnergyPleasant
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MoodCategoryItem.MoodCategoryButton(  // Low Energy Unpleasant
                    onClick = onCategorySelected,
                    category = MoodCategory.LowEnergyUnpleasant
                )

                MoodCategoryItem.MoodCategoryButton(  // Low Energy Pleasant
                    onClick = onCategorySelected,
                    category = MoodCategory.LowEnergyPleasant
                )
            }
        }


    }

}
