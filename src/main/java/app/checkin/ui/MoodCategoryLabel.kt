/*
 * Draws a filled dot icon tinted with the accent color of a mood category, with the check-in
 * string as its accessibility description.
 */
package app.checkin.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
internal fun MoodCategoryLabel(category: () -> MoodCategory) {
    // The category lambda is invoked here, when the icon composes, not by the caller.
    Icon(
        painter = painterResource(R.drawable.dot_marker_fill),
        contentDescription = stringResource(R.string.mood_category_check_in),
        tint = MoodCategoryUtils.accentColor(category()),
    )
}
