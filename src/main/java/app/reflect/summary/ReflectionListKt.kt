/*
 * Builds the mood reflections card. It passes a localized title, an icon and the mood categories
 * to showMoodSummary, and fills the card body with ReflectionListContent. ReflectionFontSize is
 * shared by the prompt text and the reply text.
 */
package app.reflect.summary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.TextPrimary
import app.flow.ReflectPromptModel
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

val ReflectionFontSize = 14.sp

@Composable
fun ReflectionList(
    reflections: List<ReflectPromptModel>,
    moodCategories: List<MoodCategory>,
    highlighted: Boolean,
    modifier: Modifier
) {
    // remember keeps a single 56 percent alpha copy of the text colour across recompositions
    // instead of making a new one each time.
    val accentColor = remember { TextPrimary.copy(alpha = 0.56f) }

    // The body lambda receives the card's padding and forwards it unchanged to the list content.
    showMoodSummary(
        title = stringResource(R.string.mood_reflections),
        iconRes = R.drawable.ic_sylvia,
        moodCategories = moodCategories,
        modifier = modifier,
        bodyContent = { paddingValues ->
            ReflectionListContent(
                paddingValues = paddingValues,
                color = accentColor,
                reflections = reflections,
                highlighted = highlighted
            )
        }
    )
}
