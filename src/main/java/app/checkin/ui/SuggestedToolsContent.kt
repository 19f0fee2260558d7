/*
 * Builds the check-in tools card inside a column: a mood-colored title, a description that
 * highlights the mood name, the selected tools, and then the other tools, which fade in one by one
 * once expandedState turns true. The bottom button and its label both read expandedState. While
 * the card is collapsed and other tools exist, a click expands it; any later click, or any click
 * when there are no other tools, calls onDone. moodProvider is invoked every time a mood field is
 * needed, so each read sees the current mood.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import app.search.bookmark.ToolItem
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.moodColor
import text.HighlightedText
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.screens.toolbox.HomeTool

/**
 * Content of the check-in section card: the mood title and description, the selected tools,
 * the remaining tools that appear once expanded, and the button that expands them or finishes.
 */
@Composable
fun ColumnScope.SuggestedToolsContent(
    moodProvider: () -> Mood,
    selectedTools: List<HomeTool>,
    otherTools: List<HomeTool>,
    onToolClick: (HomeTool) -> Unit,
    expandedState: MutableState<Boolean>,
    onDone: () -> Unit,
    buttonTextRes: Int,
) {
        val dimens = LocalAppDimensions.current
        val typography = LocalAppTypography.current

        // Mood title.
        Text(
            text = stringResource(R.string.add_to_this_mood_entry),
            modifier = Modifier
                .padding(horizontal = dimens.contentPadding)
                .padding(top = dimens.contentPadding, bottom = dimens.itemSpacing),
            color = moodColor(moodProvider().moodCategory),
            style = typography.body,
        )

        // Description with the mood name highlighted.
        HighlightedText(
            stringResource(R.string.share_your_mood_and_comment, moodProvider().name),
            mapOf(moodProvider().name to ""),
            Modifier.padding(horizontal = dimens.contentPadding),
            typography.body,
            typography.body.copy(
                color = moodColor(moodProvider().moodCategory),
                fontStyle = FontStyle.Italic
            ),
            LocalAppColors.current.textPrimary,
            {}
        )

        // The same sectionSpacing gap separates the text from the tools and the tools from the
        // button.
        Spacer(Modifier.height(dimens.sectionSpacing))

        // Selected tools are always shown, outside any animation.
        selectedTools.forEach { tool ->
            ToolItem(
                tool = tool,
                modifier = Modifier.padding(
                    horizontal = dimens.horizontalPadding,
                    vertical = dimens.smallSpacing
                ),
                onClick = { onToolClick(tool) },
                onSecondaryAction = {}
            )
        }

        // Each other tool gets its own AnimatedContent keyed on expandedState.value, so toggling
        // the state animates every row. The fade-in delay grows by 50 ms per index: index 0 starts
        // at once and index 3 after 150 ms. Fade-out has no delay, and the spec is remembered per
        // index.
        otherTools.forEachIndexed { index, tool ->
            AnimatedContent(
                targetState = expandedState.value,
                transitionSpec = remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform>(index) {
                    { fadeIn(tween(delayMillis = index * 50)) togetherWith fadeOut() }
                },
                label = "Transition for tool items"
            ) { visible ->
                AnimatedToolContent(visible, tool, onToolClick)
            }
        }

        Spacer(Modifier.height(dimens.sectionSpacing))

        // A new ExpandOrInvokeAction is built on each composition from the current list and state.
        // A first click while tools are hidden only sets expandedState and does not call onDone.
        TextButton(
            onClick = ExpandOrInvokeAction(otherTools, onDone, expandedState),
            modifier = Modifier.padding(horizontal = dimens.horizontalPadding)
        ) {
            // The label uses the same collapsed-and-nonempty test as the click action, so its icon
            // matches what the next click will do.
            TextButtonContent(buttonTextRes, otherTools, expandedState)
        }

        Spacer(Modifier.height(dimens.horizontalPadding))
}
