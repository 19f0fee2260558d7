/*
 * Draws one survey option in one of two forms: a single-line text field when the option is custom,
 * or a tappable pill otherwise. The selected flag picks the surface, border and text colours for
 * both forms. The field keeps its own text state. Enter or the keyboard's Done action sends that
 * text through onSelectOption, and an emptied field calls onRemoveCustomOption. The pill sends
 * onSelectOption(null). When the field gains focus, a short delayed coroutine scrolls it into view
 * through the requester.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.share.clickableComposed as noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/**
 * Unless the caller passes its own requester, each call site remembers a separate one. It is
 * attached to the field below, so the caller can also use it to scroll that field into view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveySelectableOption(
    text: String,
    selected: Boolean,
    custom: Boolean,
    modifier: Modifier,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    customText: String? = null,
    onSelectOption: (String?) -> Unit,
    onRemoveCustomOption: () -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val dimens = AppDimensions.current
    val typography = LocalTypography.current
    // When selected, the surface and border share the accent colour and the text uses the normal
    // surface colour, so the colours invert compared with an unselected option.
    val backgroundSurface = if (selected) colors.accentEnd else colors.surfaceA
    val backgroundBorder = if (selected) colors.accentEnd else colors.background
    val textColor = if (selected) colors.surfaceA else colors.tertiary

    // Keyed on customText, so the typed text resets whenever the caller passes a different initial
    // value; a null value starts the field empty.
    val customTextState = remember(customText) { mutableStateOf(customText ?: "") }
    // Only the decoration box receives this interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    val coroutine = rememberCoroutineScope()

    // For a custom option, text appears only as the placeholder, which the decoration box shows
    // while the field is empty.
    if (custom) {
        BasicTextField(
            value = customTextState.value,
            onValueChange = {
                customTextState.value = it.trimStart()
                if (it.trim().isEmpty()) {
                    // A field left empty or holding only spaces asks the caller to remove the
                    // custom option. The stored value has its leading spaces removed.
                    onRemoveCustomOption()
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .border(dimens.borderWidth, backgroundBorder, CircleShape)
                .onPreviewKeyEvent {
                    // This handler sees key events before the field applies them, so the checks
                    // below read the text as it was before the current key.
                    val enterPressed = it.key == Key.Enter

                    if (enterPressed) {
                        // Clearing focus closes editing on Enter whether or not anything is then
                        // committed.
                        focusManager.clearFocus()
                    }

                    when {
                        // Because onValueChange strips leading spaces, a non-empty value always
                        // starts with a visible character. Input "  hi" is stored as "hi", and
                        // input "   " is stored as "" and triggers removal.
                        enterPressed && customTextState.value.isNotEmpty() -> {
                            onSelectOption(customTextState.value)
                        }

                        // Any key other than a committing Enter, including Backspace, asks for
                        // removal while the stored text is empty.
                        customTextState.value.isEmpty() -> {
                            onRemoveCustomOption()
                        }
                    }

                    // Returning true consumes Enter, so the field never receives it, while every
                    // other key passes on to normal editing.
                    enterPressed
                }
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // Once focused, wait briefly and then bring the field into view
                    if (it.isFocused) {
                        // The scope is tied to this composable, so a pending scroll is cancelled
                        // if the option leaves composition. Each focus gain starts a new one.
                        coroutine.launch {
                            delay(300L)
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = typography.monoLabel.copy(
                color = textColor,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    if (customTextState.value.isNotEmpty()) {
                        // Done commits by the same rule as Enter: the field loses focus first, and
                        // empty text is not sent.
                        onSelectOption(customTextState.value)
                    }
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = customTextState.value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = {
                        Text(
                            text = text,
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor,
                            textAlign = TextAlign.Center,
                            style = typography.monoLabel
                        )
                    },
                    shape = CircleShape,
                    colors = TextFieldDefaults.colors(
                        unfocusedTextColor = textColor,
                        unfocusedContainerColor = backgroundSurface
                    ),
                    contentPadding = PaddingValues(dimens.contentPadding)
                )
            }
        )
    } else {
        // A plain option has no editing state. Its Box draws the border and background with the
        // same circle shape so the two line up.
        Box(
            modifier = modifier
                .noRippleClickable(true) {
                    // Null tells the caller that no custom text comes with this selection.
                    onSelectOption(null)
                }
                .fillMaxWidth()
                .border(dimens.borderWidth, backgroundBorder, CircleShape)
                .background(backgroundSurface, CircleShape)
                .padding(dimens.contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // The label shows the option text as given, with no placeholder behaviour.
            Text(
                text = text,
                style = typography.monoLabel,
                color = textColor,
                textAlign = TextAlign.Center
            )
        }
    }
}
