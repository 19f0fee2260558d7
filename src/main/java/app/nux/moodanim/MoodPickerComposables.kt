/*
 * Shows a mood-category picker as a centered two-by-two grid: the top row holds the high-energy
 * categories and the bottom row the low-energy ones, with unpleasant on the left and pleasant on
 * the right. The content is kept as a lambda with an AnimatedVisibilityScope receiver, so it
 * matches the content parameter of AnimatedVisibility and can be passed there directly. Every
 * button is unselected, has rotation 15f and an empty click handler, so tapping a category does
 * nothing.
 */
package app.nux.moodanim

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.zalbenor.MoodCategoryButton
import app.theme.AppDimensions
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodPickerComposables {
    /**
     * The column fills the width and adds navigation-bar padding so the grid stays clear of the
     * system navigation bar.
     */
    val moodPickerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                MoodCategoryButton(
                    category = MoodCategory.HighEnergyUnpleasant,
                    selected = false,
                    rotation = 15f,
                    onClick = {},
                )
                // The same theme spacing separates the two buttons within a row and, below, the
                // two rows, so horizontal and vertical gaps stay equal.
                Spacer(modifier = Modifier.width(AppDimensions.current.spacing))
                MoodCategoryButton(
                    category = MoodCategory.HighEnergyPleasant,
                    selected = false,
                    rotation = 15f,
                    onClick = {},
                )
            }
            Spacer(modifier = Modifier.height(AppDimensions.current.spacing))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                MoodCategoryButton(
                    category = MoodCategory.LowEnergyUnpleasant,
                    selected = false,
                    rotation = 15f,
                    onClick = {}
                )
                Spacer(modifier = Modifier.width(AppDimensions.current.spacing))
                MoodCategoryButton(
                    category = MoodCategory.LowEnergyPleasant,
                    selected = false,
                    rotation = 15f,
                    onClick = {}
                )
            }
        }
    }
}
