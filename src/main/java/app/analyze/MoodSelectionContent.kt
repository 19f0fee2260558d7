/*
 * Builds a selection panel: a list of mood options, then one row per color filter category with a
 * radio button, and an optional study entry under a divider. The panel keeps no selection of its
 * own. It highlights entries only by comparing them with the selectedMood and selectedCategory
 * passed to the constructor. Every click first sets pendingState's target to false and then
 * reports the choice through moodSelector or categorySelector, which are left to update the state.
 * Mood colors come from the app palette, and category colors come from MoodCategoryUtils, with
 * defaultColor as the fallback.
 */
package app.analyze

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import app.data.converter.AllTimeRange
import app.data.converter.CustomTimeRange
import app.data.converter.ColorFilter
import app.data.converter.HasValue
import app.zalbenor.MoodCategoryUtils
import app.share.clickableComposed
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R

/**
 * All inputs are read-only constructor values, so showing a changed selection needs a new instance
 * built with the new selectedMood or selectedCategory.
 */
class MoodSelectionContent(
    private val categories: List<ColorFilter>,
    private val defaultColor: Color,
    private val showHwfStudy: Boolean,
    private val selectedMood: HasValue,
    private val pendingState: MutableTransitionState<Boolean>,
    private val moodSelector: MoodSelectionContentAction,
    private val categorySelector: CategorySelectionAction,
    private val selectedCategory: ColorFilter
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, changed: Int) {
        // The dimensions are read once here for the column padding; later steps read the
        // composition local again for their own sizes.
        val dims = AppDimensions.appDimensions.current
        // The start inset is spacingS plus spacingXs, so it is wider than the top inset.
        // Consecutive entries are separated by listItemSpacing.
        Column(
            modifier = Modifier.padding(
                start = dims.spacingS + dims.spacingXs,
                top = dims.spacingS,
                end = dims.spacingL,
                bottom = dims.spacingL
            ).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(dims.listItemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Mood options
            AllTimeRange.options.forEach { mood ->
                Text(
                    text = stringResource(id = mood.titleRes),
                    modifier = Modifier.clickableComposed(enabled = true, onClick = {
                        pendingState.targetState = false
                        moodSelector(mood)
                    }),
                    style = AppTypography.appTypography.current.displayLarge,
                    color = if (selectedMood == mood) LocalAppColorPalette.current.accentStart else LocalAppColorPalette.current.tertiary
                )
            }
            // This gap separates the mood options from the category rows.
            Spacer(modifier = Modifier.height(AppDimensions.appDimensions.current.spacingXl))

            // Category list, each with a radio button in the category's color
            categories.forEach { category ->
                val moodCategory = category.moodCategory()
                // A category whose moodCategory() returns null falls back to defaultColor.
                // Otherwise its accent color is used for both the label and the radio button.
                val color = moodCategory?.let { MoodCategoryUtils.accentColor(it) } ?: defaultColor
                // Tapping anywhere on the row acts as a toggle. Tapping the selected category
                // passes null to clear it, and tapping any other category passes that category.
                Row(
                    modifier = Modifier.clickableComposed(
                        enabled = true,
                        onClick = {
                            pendingState.targetState = false
                            categorySelector(if (selectedCategory == category) null else category)
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f makes the label take up all remaining width, which pushes the
                    // radio button to the row's end.
                    Text(
                        text = stringResource(id = category.titleRes),
                        modifier = Modifier.weight(1f, fill = true),
                        style = AppTypography.appTypography.current.displayLarge,
                        color = color
                    )
                    // With a null onClick and enabled false, the button only shows state, and taps
                    // are handled by the row's click modifier. All four color slots get the same
                    // color, so the disabled button is not drawn in the default disabled colors.
                    RadioButton(
                        selected = selectedCategory == category,
                        onClick = null,
                        modifier = Modifier.size(AppDimensions.appDimensions.current.radioButtonSize),
                        enabled = false,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = color,
                            unselectedColor = color,
                            disabledSelectedColor = color,
                            disabledUnselectedColor = color
                        )
                    )
                }
            }

            // Divider and HWF Study option
            if (showHwfStudy) {
                // The divider is shown only together with the study entry, when showHwfStudy is
                // true.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        top = AppDimensions.appDimensions.current.spacingL,
                        bottom = AppDimensions.appDimensions.current.spacingM
                    )
                )

                // Choosing this entry first clears any category with categorySelector(null) and
                // then selects CustomTimeRange as the mood. It is highlighted when selectedMood
                // equals CustomTimeRange.
                Text(
                    text = stringResource(id = R.string.hwf_study),
                    modifier = Modifier.clickableComposed(enabled = true, onClick = {
                        pendingState.targetState = false
                        categorySelector(null)
                        moodSelector(CustomTimeRange)
                    }),
                    style = AppTypography.appTypography.current.displayLarge,
                    color = if (selectedMood == CustomTimeRange) LocalAppColorPalette.current.accentStart else LocalAppColorPalette.current.tertiary
                )
            }
        }
    }
}
