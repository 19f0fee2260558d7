/*
 * Shows a mood gradient for the given categories, with a caption beneath it whose text is colored
 * across one accent color per category. The colors are recomputed only when the category list
 * changes, and both children share the theme's item spacing.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expandabletext.GradientText
import app.flow.renderMoodGradient
import app.zalbenor.MoodCategoryUtils
import app.theme.AppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun showMoodCategories(
    moodCategories: List<MoodCategory>,
    modifier: Modifier = Modifier,
) {
    // Keyed on the list, so the mapping reruns only for a different list; an empty list gives an
    // empty color list here, with no white fallback as the summary card uses.
    val segments = remember(moodCategories) {
        moodCategories.map { MoodCategoryUtils.accentColor(it) }
    }
    val dimens = AppDimensions.appDimensions.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The top padding adds section spacing above the gradient, on top of the column's own
        // spacing between children.
        renderMoodGradient(
            moodCategories,
            Modifier.padding(top = dimens.sectionSpacing),
        )
        GradientText(
            text = stringResource(R.string.show_your_feelings),
            style = LocalTypography.current.captionMono,
            listColors = segments,
        )
    }
}
