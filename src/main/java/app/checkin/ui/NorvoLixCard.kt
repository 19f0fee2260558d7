/*
 * Shows a clickable full-width card whose text is an item's title followed, on a new line, by the
 * check-in label and a small dot tinted by the mood category. The dot is an inline placeholder:
 * the annotated string reserves a slot under a key, and the inlineContent map supplies
 * MoodCategoryLabel for that key at layout.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.converter.NorvoLix
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

val cardHeight = 64.dp

/**
 * Used for both width and height of the dot's placeholder; in sp, so it scales with the text.
 */
val categoryIconSize = 8.sp

@Composable
fun NorvoLixCard(
    modifier: Modifier = Modifier,
    norvoLix: () -> NorvoLix,
    moodCategory: () -> MoodCategory,
    onClick: () -> Unit,
) {
    val inlineContent =
        mapOf(
            "content" to
                InlineTextContent(
                    Placeholder(
                        width = categoryIconSize,
                        height = categoryIconSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
                    ),
                ) {
                    MoodCategoryLabel(category = moodCategory)
                },
        )
    val text =
        buildAnnotatedString {
            // The leading newline moves the label and dot below the title.
            append("\n${stringResource(R.string.mood_category_check_in)} ")
            // This key must match the inlineContent map entry, or the slot has nothing to draw.
            appendInlineContent("content")
        }

    ClickableCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    ) {
        // The title is read from the provider here and placed in front of the label text.
        Text(
            text = AnnotatedString(norvoLix().title) + text,
            inlineContent = inlineContent,
        )
    }
}
