/*
 * Provides two tag composables: an input field that turns typed text into a new tag, and a row
 * that lays tags out under an optional label. The field commits only on losing focus; the Done
 * action and a hardware Enter key just clear focus, so each commit runs through the focus-change
 * handler, which trims, forwards non-blank text and resets the field. Both composables pad their
 * color list to at least two entries. The row gathers context, the haptic flag and a
 * bring-into-view requester and hands them, with all callbacks, to TagFlow for rendering.
 */
package app.zalbenor

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.components.VerticalSpacer
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.util.LocalHapticFeedbackEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moodlist.TagItem

/** Minimum width of the tag input field. */
val padding = 48.dp

/**
 * A UI component for adding new tags.
 *
 * This component provides:
 * - A [BasicTextField] whose text is drawn with a gradient made from [listColors]
 * - An "add" icon as placeholder (visible when not focused)
 *
 * When the field loses focus, the trimmed text (if not blank) is passed to [onAddNewTag]
 * and the field is cleared.
 *
 * @param listColors Colors for the text gradient.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TagInputField(
    listColors: List<Color>,
    onAddNewTag: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusManager: FocusManager = LocalFocusManager.current,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {

    // Null stands for an empty, uncommitted field; it is shown as an empty string and set back to
    // null after each focus loss, whether or not a tag was added.
    val textState = remember<MutableState<String?>> { mutableStateOf(null) }

    // True while the field has focus; the add icon placeholder is drawn only while this is false,
    // so focusing hides it and losing focus brings it back.
    val showAddIcon = remember { mutableStateOf(false) }

    /*
     * Fallback to accentEnd if listColors is empty; repeat the single color if only one is given,
     * so the gradient always gets at least two colors.
     */
    val colorPalette = LocalAppColorPalette.current
    val fallbackColor = colorPalette.accentEnd
    // Keyed on listColors only, so the list is rebuilt when the caller passes a new list; for
    // example [red] becomes [red, red], [] becomes [accentEnd, accentEnd], and [red, blue, green]
    // is used as is.
    val displayColors = remember(listColors) {
        when {
            listColors.isEmpty() -> List(2) { fallbackColor }
            listColors.size == 1 -> List(2) { listColors.first() }
            else -> listColors
        }
    }

    // Rounded backdrop: textPrimary at 5% alpha in a circle shape, with the field centered inside.
    Box(
        modifier = modifier
            .background(
                color = colorPalette.textPrimary.copy(alpha = 0.05f),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Text is drawn with a linear gradient over displayColors, while the cursor uses a solid
        // textPrimary brush; pressing Done on the soft keyboard clears focus, which triggers the
        // commit in onFocusChanged.
        BasicTextField(
            value = textState.value ?: "",
            onValueChange = {
                if (it.length <= 25) {
                    // Edits longer than 25 characters are rejected whole, not truncated: pasting
                    // 30 characters into the field leaves the previous text unchanged.
                    textState.value = it
                }
            },
            singleLine = true,
            maxLines = 1,
            textStyle = LocalTypography.current.monoLabel.copy(brush = Brush.linearGradient(displayColors)),
            keyboardOptions = KeyboardOptions(),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
            cursorBrush = SolidColor(colorPalette.textPrimary),
            modifier = Modifier
                .wrapContentWidth()
                .width(IntrinsicSize.Min)
                .align(Alignment.Center)
                .defaultMinSize(minWidth = padding)
                .padding(LocalAppDimensions.current.padding)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Hides the add icon while typing.
                        showAddIcon.value = true

                        // get the textfield into view when user focuses on it
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    } else {
                        // Commit step: "  calm " is passed on as "calm", while null, empty or
                        // whitespace-only text adds nothing.
                        val text = textState.value
                        if (text != null && !text.isBlank()) {
                            onAddNewTag(text.trim())
                        }
                        // Cleared after every focus loss so the next edit starts empty and the
                        // same text is not added again on the following focus loss.
                        textState.value = null
                        showAddIcon.value = false
                    }
                }
                .onKeyEvent {
                    // Enter reuses the focus-loss commit path instead of calling onAddNewTag
                    // directly; returning true marks the key event as consumed, while any other
                    // key returns false and passes on.
                    if (KeyEvent.KEYCODE_ENTER == it.nativeKeyEvent.keyCode) {
                        focusManager.clearFocus(false)
                        true
                    } else {
                        false
                    }
                }
                .graphicsLayer(alpha = 0.99f),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = textState.value ?: "",
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = remember { MutableInteractionSource() },
                    placeholder = {
                        if (!showAddIcon.value) {
                            // "add" icon
                            Icon(
                                painter = painterResource(2131232185),
                                contentDescription = null,
                                tint = colorPalette.textPrimary
                            )
                        }
                    },
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = colorPalette.accentEnd,
                        unfocusedIndicatorColor = colorPalette.accentEnd
                    ),
                    contentPadding = PaddingValues(LocalAppDimensions.current.textFieldPadding)
                )
            }
        )
    }

}

/**
 * Flow-layouts the given tags below an optional label.
 *
 * @param tags Tags to display in the flow row.
 *
 * @param listColors Colors for the tags — falls back to a default color if empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagSelectorRow(
    tags: List<TagItem>,
    listColors: List<Color>,
    modifier: Modifier,
    focusManager: FocusManager,
    label: String?,
    selectable: Boolean,
    wrapped: Boolean,
    showAdd: Boolean,
    onItemClick: ((String) -> Unit)?,
    onAddClick: ((String) -> Unit)?,
    onDeleteClick: ((String) -> Unit)?,
    onItemSelect: ((String) -> Unit)?,
) {
    // Context and the haptic preference are read here and passed down to TagFlow together with
    // every callback.
    val context = LocalContext.current
    val isEnabled = LocalHapticFeedbackEnabled.current

    // Remembered across recompositions and attached to the Column below, so bringIntoView requests
    // made through the same instance that TagFlow receives target the whole row.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Fallback to a default color if listColors is empty

    val colorPalette = LocalAppColorPalette.current
    val fallbackColor = colorPalette.accentEnd
    // Same padding as in TagInputField: a single color is also doubled, so [teal] becomes [teal,
    // teal], while longer lists pass through unchanged.
    val displayColors = remember(listColors) {
        when {
            listColors.isEmpty() -> List(2) { fallbackColor }
            listColors.size == 1 -> List(2) { listColors.first() }
            else -> listColors
        }
    }


    Column(
        modifier = modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
    ) {

        // With a null label neither the text nor its spacer is emitted, so the tags start at the
        // top of the column.
        label?.let {
            Text(
                text = it,
                color = colorPalette.textPrimary,
                style = LocalTypography.current.monoLabel,
            )
            VerticalSpacer()
        }

        // Tags wrap onto new lines when the width runs out, with the same theme spacing between
        // items and between lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing),
            modifier = Modifier.fillMaxWidth()
        ) {
            // Receives the padded color list rather than listColors, together with the flags and
            // callbacks exactly as passed in.
            TagFlow(
                items = tags,
                itemColors = displayColors,
                selectable = selectable,
                wrapped = wrapped,
                showAdd = showAdd,
                onAddClick = onAddClick,
                context = context,
                isEnabled = isEnabled,
                onItemClick = onItemClick,
                onDeleteClick = onDeleteClick,
                onItemSelect = onItemSelect,
                focusManager = focusManager,
                bringIntoViewRequester = bringIntoViewRequester,
            )

        }

        // The trailing spacer is always added after the tags, whether or not a label was shown.
        VerticalSpacer()

    }


}
