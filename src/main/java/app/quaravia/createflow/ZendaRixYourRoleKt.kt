/*
 * Shows a full-screen step where the user types a role into a large centered text field or taps
 * one of a row of suggestion chips. Both paths write into the same local field state and report
 * the new string through setRole. The continue button's enabled state reads the text parameter, so
 * it changes only when the caller passes that value back in. A LaunchedEffect keyed on animate
 * either moves keyboard focus to the field after a short delay or takes focus away.
 */
package app.quaravia.createflow

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.lanmenia.telviren.R
import app.zalbenor.ChildPair
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.ui.graphics.NextButtonAction
import app.toolitem.ToolInfo
import app.toolitem.style
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.delay

/**
 * Side length of the continue button, applied as 60dp.
 */
val buttonSize = 60f

/**
 * Size of the arrow icon inside the continue button, applied as 35dp.
 */
val iconSize = 35f

/**
 * Used as the role field's font size of 55sp.
 */
val textColor = 55.sp

/**
 * Line height of the role field. 68.75sp is 1.25 times the 55sp font size, so each wrapped line
 * gets 13.75sp beyond the glyph size.
 */
val lineHeight = 68.75.sp

@Composable
fun YourRoleStep(
    toolItem: ToolInfo,
    suggestions: List<String>,
    modifier: Modifier,
    text: String,
    animate: Boolean,
    setRole: SetRoleFunction,
    viewState: NextButtonAction
    ) {

    val controller = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val currentPalette = LocalAppColorPalette.current
    // Remembered without a key, so the field is seeded from text only once, with the caret at the
    // end. A 5-character text gives TextRange(5). Later changes to text from the caller do not
    // reset it.
    val roleField = remember { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }

    // Clears focus when not animating, otherwise requests it after a short delay
    LaunchedEffect(animate) {

        // runCatching stops an exception from the focus calls, such as a requester that is not yet
        // attached, from escaping the effect.
        runCatching {
            if (!animate) {
                // Clears focus without forcing it. The return right after means no focus request
                // follows on this pass.
                focusManager.clearFocus(false)
                controller.freeFocus()
                return@LaunchedEffect
            }

            // The effect is keyed on animate, so flipping it during this wait cancels the pending
            // request before requestFocus runs.
            delay(300)
            controller.requestFocus()
        }
    }


    // imePadding lifts the column's content above the soft keyboard while it is shown. The
    // caller's modifier is applied last, inside the background and padding.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(toolItem.style.backgroundColor)
            .fillMaxSize()
            .padding(horizontal = AppTheme.spacing.horizontal)
            .padding(bottom = AppTheme.spacing.medium)
            .imePadding()
            .then(modifier)
    ) {

        Text(
            text = stringResource(R.string.best_selfie_role_title),
            modifier = Modifier.fillMaxWidth(),
            color = currentPalette.accent,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.title
        )

        Spacer(Modifier.height(AppTheme.spacing.medium))

        Text(
            text = stringResource(R.string.best_selfie_role_subtitle),
            modifier = Modifier.fillMaxWidth(),
            color = currentPalette.accent,
            style = AppTheme.typography.body
        )

        // This spacer and the one under the field both have weight 1. They split the leftover
        // height equally, which keeps the field centered between the subtitle and the bottom row.
        Spacer(Modifier.weight(1f))

        // Each edit first updates the local state, which keeps the caret and selection. Only the
        // plain string is then passed to setRole.
        BasicTextField(
            value = roleField.value,
            onValueChange = { newText ->
                roleField.value = newText
                setRole(newText.text)
            },
            modifier = Modifier.focusRequester(controller),
            textStyle = AppTheme.typography.title.copy(
                color = currentPalette.accent,
                fontSize = textColor,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            cursorBrush = SolidColor(currentPalette.accent)
        )

        Spacer(Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(R.string.best_selfie_role_examples),
                color = currentPalette.accent.copy(alpha = 0.4f),
                style = AppTheme.typography.body
                )

            // enabled tests the text parameter with isNotBlank, so a role made only of spaces
            // keeps the button disabled.
            IconTextButton(
                modifier = Modifier.size(buttonSize.dp),
                iconRes = R.drawable.ic_arrow_circle_right,
                contentDescription = stringResource(R.string.continue_label),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = currentPalette.accent,
                    disabledContainerColor = currentPalette.accent.copy(alpha = 0.5f)
                ),
                tint = currentPalette.primary,
                iconSize = iconSize.dp,
                onClick = viewState,
                enabled = text.isNotBlank()
            )
        }

        // The suggestions row scrolls sideways, so any number of chips stays on a single line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.medium)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
        ) {
            // Tapping a suggestion replaces the whole field with it and puts the caret at its end.
            // An 8-character suggestion gives TextRange(8). The suggestion is then reported
            // through setRole, just as typing is.
            suggestions.forEach { suggestion ->
                ChildPair(
                    text = suggestion,
                    modifier = Modifier.padding(vertical = AppTheme.spacing.extraSmall),
                    backgroundColor = currentPalette.accent.copy(alpha = 0.2f),
                    onClick = {
                        roleField.value = TextFieldValue(suggestion, TextRange(suggestion.length))
                        setRole(suggestion)
                    }
                )
            }
        }
    }

}
