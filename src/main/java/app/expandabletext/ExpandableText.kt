/*
 * Renders text cut to a line limit and, once layout reports overflow, a clickable label-and-icon
 * row that switches between showing every line and the shortened view. Expansion state lives in an
 * external TextFieldStateHolder. The composable reads it from the collected state and writes it
 * through the holder's stateFlow, so callers can share or observe it. rememberExpandableState
 * creates a holder that starts in Measuring, which acts like Collapsed for both the line limit and
 * the toggle. The column animates its size changes through animateContentSize.
 */
package app.expandabletext

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import org.lanmenia.telviren.R
import app.share.clickableComposed
import app.theme.LocalAppDimensions
import kotlinx.coroutines.flow.update

@Composable
fun ExpandableText(
    text: String,
    maxLines: Int,
    color: Color,
    modifier: Modifier = Modifier,
    state: TextFieldStateHolder,
    style: TextStyle,
    readMoreLabel: String = stringResource(R.string.read_more_text),
    showLessLabel: String = stringResource(R.string.show_less_text),
    onClick: () -> Unit = {}
) {
    // Recomposes whenever the holder's state emits, and every branch below reads its current
    // value.
    val textState = state.state.collectAsState()
    // Set on each layout pass, and stays false until the first layout reports whether the
    // shortened text overflows.
    var needExpandableText by remember { mutableStateOf(false) }

    Column(
        modifier
            .animateContentSize()
            .testTag("expandableTextTag"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the text is expanded, the limit rises to Int.MAX_VALUE, so layout reports no
        // overflow and needExpandableText turns false.
        Text(
            text,
            modifier = Modifier.clickableComposed(true) { onClick() },
            overflow = TextOverflow.Ellipsis,
            maxLines = if (textState.value is ExpandState.Expanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult ->
                needExpandableText = textLayoutResult.hasVisualOverflow
            },
            style = style
        )
        // The Expanded check keeps the show-less row on screen, because expanded text never
        // overflows and needExpandableText is then false.
        if (needExpandableText || textState.value is ExpandState.Expanded) {
            val appDimensions = LocalAppDimensions.current
            Spacer(modifier = Modifier.height(appDimensions.spacerHeight))
            val rowModifier = Modifier.padding(vertical = appDimensions.verticalPadding).clickableComposed(true) {
                // Measuring is treated like Collapsed, so the first tap on a fresh holder expands
                // the text, and a tap in any other state collapses it.
                if (textState.value == ExpandState.Collapsed || textState.value == ExpandState.Measuring) state.stateFlow.update {
                    ExpandState.Expanded
                } else state.stateFlow.update { ExpandState.Collapsed }
            }
            Row(
                rowModifier,
                horizontalArrangement = Arrangement.spacedBy(appDimensions.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    if (textState.value is ExpandState.Expanded) showLessLabel else readMoreLabel,
                    color = color,
                    style = style
                )
                Icon(
                    if (textState.value is ExpandState.Expanded) painterResource(R.drawable.ic_show_less) else painterResource(
                        R.drawable.ic_show_more
                    ),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * The holder starts in Measuring, and remember keeps it across recompositions but not across
 * configuration changes.
 */
@Composable
fun rememberExpandableState(): TextFieldStateHolder {
    return remember {
        TextFieldStateHolder(ExpandState.Measuring)
    }
}
