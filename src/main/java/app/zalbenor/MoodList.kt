/*
 * Shows a list of moods as a single gradient-coloured text line, such as "calm & happy". The
 * colours come from each mood's category accent.
 */
package app.zalbenor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.expandabletext.GradientText
import app.share.capitalizeWords
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodList(
    listMoods: List<Mood>, style: TextStyle, modifier: Modifier = Modifier,
    label: String, capitalize: Boolean = false
) {
    // Joins the mood names with " & ". The names are capitalised word by word only when capitalize
    // is true, and an empty list gives an empty string.
    val displayText = remember(listMoods, capitalize) {
        if (capitalize) {
            "" + listMoods.joinToString(" & ") { it.name.capitalizeWords() }
        } else {
            "" + listMoods.joinToString(" & ") { it.name }
        }
    }

    // Gives one gradient colour per mood, in list order. It is not remembered, so it is rebuilt on
    // every recomposition.
    val gradientColors = listMoods.map {
        MoodCategoryUtils.accentColor(it.moodCategory)
    }

    GradientText(
        text = displayText,
        style = style,
        listColors = gradientColors,
        modifier = modifier,
    )

}
