/*
 * Renders a titled value that switches between a read-only row and an editable BasicTextField.
 * selectionState drives the switch: tapping the row or its edit icon sets ACTIVE, which shows the
 * field and requests focus. The focus changes that follow are reported through onFocusChanged.
 * Closing the keyboard or pressing Done clears focus, which returns the field to INACTIVE. Edits
 * update the local TextFieldValue and are forwarded as plain text through onValueChange.
 */
package app.mood.compose

import app.share.clickableComposed as clickableArea
import keyboard.keyboardAsState
import app.keyboard.KeyboardState as Keyboard
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.lanmenia.telviren.R
import app.theme.AppTheme
import app.theme.LocalAppColorPalette as LocalAppColors
import app.ui.buttons.IconTextButton

/**
 * Line height shared by the title and the editable text.
 */
val highlightColor = 35.2.sp

/**
 * Underline thickness for a read-only value that has text.
 */
val borderWidth = 3.dp

/**
 * Same size as borderWidth; the underline drawing reads this value.
 */
val indicatorWidth = borderWidth

/**
 * Thinner underline used when the value is blank.
 */
val focusedBorderWidth = 1.dp

@Composable
internal fun TitledTextField(
    title: String,
    initialValue: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    onFocusChanged: (FieldState) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // Attached to the BasicTextField so that the ACTIVE branch can focus it as soon as it appears.
    val bringIntoViewRequester = remember { FocusRequester() }
    val keyboardState = keyboardAsState()

    val interactionSource = remember { MutableInteractionSource() }
    // Real focus of the text field, which feeds the border colour, the edit icon's alpha and the
    // field-state effect below.
    val isFocused = interactionSource.collectIsFocusedAsState()

    // Set from onTextLayout to whether the edited text overflowed its bounds; the read-only row
    // uses it to choose its width.
    val hasFocus = remember { mutableStateOf(false) }

    // Keyed on initialValue, so a new value from the caller rebuilds this state and drops local
    // edits. The cursor starts at the end, e.g. "abc" gives the selection range 3..3.
    val textFieldValue = remember(initialValue) {
        mutableStateOf(
            TextFieldValue(text = initialValue, selection = TextRange(initialValue.length, initialValue.length)),
        )
    }

    // Starts INACTIVE, so the field first appears as a read-only row.
    val selectionState = remember { mutableStateOf(FieldState.INACTIVE) }

    // Faded text colour when unfocused and the accent colour when focused; animateColorAsState
    // animates each change between them.
    val baseBorderColor = if (!isFocused.value) {
        LocalAppColors.current.text.copy(alpha = 0.4f)
    } else {
        LocalAppColors.current.accent
    }
    val borderColor = animateColorAsState(baseBorderColor, label = "Text field bottom border animation")

    // Drops the focus once the keyboard has been closed.
    LaunchedEffect(keyboardState.value) {
        // Clearing focus here sets off the focus effect below, which returns the field to INACTIVE
        // and reports it.
        if (keyboardState.value == Keyboard.Closed) {
            focusManager.clearFocus()
        }
    }

    // Keeps the field state in line with the focus and reports every change.
    LaunchedEffect(isFocused.value) {
        // Gaining focus always reports ACTIVE, even after a tap has already set ACTIVE. Losing
        // focus reports INACTIVE only if the state was ACTIVE, so the first unfocused run reports
        // nothing.
        if (isFocused.value) {
            selectionState.value = FieldState.ACTIVE
            onFocusChanged(FieldState.ACTIVE)
        } else if (selectionState.value == FieldState.ACTIVE) {
            selectionState.value = FieldState.INACTIVE
            onFocusChanged(FieldState.INACTIVE)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
    ) {
        Text(
            text = title,
            color = AppTheme.colors.text.copy(alpha = 0.4f),
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.SemiBold,
            lineHeight = highlightColor,
            style = AppTheme.typography.body,
        )

        // Only ACTIVE and INACTIVE render anything; any other FieldState leaves just the title.
        when (selectionState.value) {
            FieldState.ACTIVE -> {
                // The full TextFieldValue is stored so the cursor and selection survive
                // recomposition, but only its text is forwarded.
                BasicTextField(
                    value = textFieldValue.value,
                    onValueChange = {
                        textFieldValue.value = it
                        onValueChange(it.text)
                    },
                    modifier = Modifier.focusRequester(bringIntoViewRequester),
                    textStyle = AppTheme.typography.body.copy(
                        color = AppTheme.colors.text,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = highlightColor,
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    onTextLayout = { hasFocus.value = it.hasVisualOverflow },
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(AppTheme.colors.text),
                )

                // Focus the text field as soon as it is shown.
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so this runs once each time the ACTIVE branch enters
                    // composition, not on every keystroke.
                    bringIntoViewRequester.requestFocus()
                }
            }

            FieldState.INACTIVE -> {
                // A tap only sets ACTIVE locally; onFocusChanged is called later, once the shown
                // field actually gains focus.
                Row(
                    modifier = Modifier.clickableArea(
                        enabled = true,
                        onClick = { selectionState.value = FieldState.ACTIVE },
                    ),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Text that is not blank and did not overflow keeps its natural width. Blank
                    // or overflowing text takes 70% of the row, so an empty value still gets a
                    // visible underline.
                    val textModifier = if (!textFieldValue.value.text.isBlank() && !hasFocus.value) {
                        Modifier
                    } else {
                        Modifier.fillMaxWidth(0.7f)
                    }

                    // Shows initialValue rather than the edited text. Edits only appear here when
                    // the caller passes them back as a new initialValue, which also resets
                    // textFieldValue.
                    Text(
                        text = initialValue,
                        modifier = textModifier.drawBehind {
                            // Blank text gets the 1.dp line; otherwise the 3.dp line is used.
                            val strokeWidth = if (textFieldValue.value.text.isBlank()) {
                                focusedBorderWidth.toPx()
                            } else {
                                indicatorWidth.toPx()
                            }
                            // Centres the stroke half its width above the bottom edge so the whole
                            // line stays inside the bounds, e.g. a 40px height with a 6px stroke
                            // gives y = 37.
                            val y = size.height - strokeWidth / 2
                            drawLine(borderColor.value, Offset(0f, y), Offset(size.width, y), strokeWidth)
                        },
                        color = AppTheme.colors.text,
                        fontWeight = FontWeight.SemiBold,
                        style = AppTheme.typography.body,
                    )

                    // The icon is drawn at 0.4 alpha unless the field reports focus.
                    IconTextButton(
                        iconRes = R.drawable.cmp_edit,
                        modifier = Modifier
                            .graphicsLayer { alpha = if (isFocused.value) 1f else 0.4f }
                            .size(AppTheme.dimens.iconSize),
                        iconSize = AppTheme.dimens.iconSize,
                        onClick = { selectionState.value = FieldState.ACTIVE },
                    )
                }
            }

            else -> {}
        }
    }
}
