/*
 * Renders a prompt for a mood reflection: a header with the prompt's title and optional body text,
 * followed by either the pulsing loading row or a text field for the user's answer.
 * renderMoodPrompt derives the loading row's categories, the input's brush and the text style from
 * its arguments, remembering each against its key. It passes the header a lambda that dims the
 * title once the current input holds non-blank text.
 */
package app.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import app.expandabletext.TextField
import app.zalbenor.MoodCategoryUtils
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.MoodPalette
import app.theme.PromptFontFamily
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * User prompt composables
 */
object UserPromptComposables {
    /**
     * Base style for the answer field; the small variant copies it with a 13 sp font size and a 17
     * sp line height.
     */
    val promptTextStyle = TextStyle(
        color = MoodPalette.BlueTint,
        fontSize = 32.sp,
        fontFamily = PromptFontFamily,
        lineHeight = 38.sp
    )
    val promptSmallSize = 13.sp
    /**
     * Used as the line height of the small text style, not as a font size.
     */
    val promptLargeSize = 17.sp

    @Composable
    fun renderPromptHeader(
        prompt: UserPromptState,
        italic: Boolean,
        modifier: Modifier = Modifier,
        isDimmed: () -> Boolean
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing)
        ) {
            val titleStyle = LocalAppTypography.current.body
            // The title fades once the user has typed something
            val titleColor = if (isDimmed()) {
                // Title drops to 40% alpha of the primary text color when isDimmed returns true.
                LocalAppColorPalette.current.textPrimary.copy(alpha = 0.4f)
            } else {
                LocalAppColorPalette.current.textPrimary
            }
            Text(
                text = prompt.title,
                modifier = Modifier,
                color = titleColor,
                fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
                style = titleStyle
            )
            // Body text shows only when the prompt text has a non-whitespace character; empty or
            // blank text leaves the title alone.
            if (!prompt.text.isBlank()) {
                Text(
                    text = prompt.text,
                    modifier = Modifier,
                    color = LocalAppColorPalette.current.textPrimary,
                    style = LocalAppTypography.current.body
                )
            }
        }
    }

    @Composable
    fun renderMoodPrompt(
        focusRequester: FocusRequester,
        prompt: UserPromptState,
        isLoading: Boolean,
        moods: List<Mood>,
        italic: Boolean,
        useLargeText: Boolean,
        modifier: Modifier = Modifier,
        showInput: Boolean,
        userPromptState: () -> TextFieldValue,
        onUserPromptChanges: (TextFieldValue) -> Unit
    ) {
        // Keeps mood order and duplicates; the loading row takes its colors from the first two
        // entries.
        val categories = remember(moods) { moods.map { it.moodCategory } }
        val brush = remember(moods) {
            when {
                // Two or more moods blend their accent colors from left to right; for example,
                // three moods give a three-stop gradient.
                moods.size > 1 -> Brush.horizontalGradient(moods.map { MoodCategoryUtils.accentColor(it.moodCategory) })
                // A single mood uses its category's own color list instead of its accent color.
                moods.size == 1 -> Brush.horizontalGradient(moods.first().moodCategory.colors)
                else -> SolidColor(MoodPalette.BlueTint)
            }
        }
        // Keyed only on useLargeText, so the large and small styles are each built once per change
        // of that flag.
        val textStyle = remember(useLargeText) {
            if (useLargeText) {
                promptTextStyle
            } else {
                promptTextStyle.copy(fontSize = promptSmallSize, lineHeight = promptLargeSize)
            }
        }
        Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
            // The dim check calls userPromptState on each evaluation, so it always sees the
            // current input text.
            renderPromptHeader(
                prompt,
                italic,
                isDimmed = { userPromptState().text.isNotBlank() }
            )
            // Loading takes priority over input. The text field shows only when not loading, the
            // prompt has no body text and showInput is true; in every other case only the header
            // renders.
            if (isLoading) {
                // Show loading indicator
                MoodCategoryGradient.moodCategoryRow(categories, Modifier.fillMaxWidth())
            } else if (prompt.text.isBlank() && showInput) {
                // User can type. State is empty.
                // Enable that focus requester by placing this on the prompt box
                TextField(
                    textStyle = textStyle,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .padding(top = LocalAppDimensions.current.contentPadding),
                    minFontSize = promptSmallSize,
                    brush = brush,
                    onValueChange = onUserPromptChanges,
                    placeholder = { _: Modifier ->
                        Text(
                            text = stringResource(R.string.prompt_hint),
                            color = LocalAppColorPalette.current.textHint,
                            style = textStyle
                        )
                    }
                )
            }
        }
    }
}
