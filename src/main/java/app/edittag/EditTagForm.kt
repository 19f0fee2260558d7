package app.edittag

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import moodlist.TagItem
import org.lanmenia.telviren.R

/**
 * The where / what / who tags of a check-in: a tap on a tag adds it to (or takes it off) the
 * check-in, a long press takes it off, a name typed in a section's field and sent adds a new tag there.
 */
@Composable
fun EditTagForm(
    moodColors: List<Color>,
    whatTags: List<TagItem>,
    whoTags: List<TagItem>,
    whereTags: List<TagItem>,
    onAddWhatTag: (String) -> Unit,
    onRemoveWhatTag: (String) -> Unit,
    onAddWhoTag: (String) -> Unit,
    onRemoveWhoTag: (String) -> Unit,
    onAddWhereTag: (String) -> Unit,
    onRemoveWhereTag: (String) -> Unit,
    focusManager: FocusManager,
) {
    val dimens = AppDimensions.current
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = dimens.edgeSpacing)) {
        TagSection(stringResource(R.string.where), whereTags, moodColors, onAddWhereTag, onRemoveWhereTag, focusManager)
        TagSection(stringResource(R.string.what), whatTags, moodColors, onAddWhatTag, onRemoveWhatTag, focusManager)
        TagSection(stringResource(R.string.who), whoTags, moodColors, onAddWhoTag, onRemoveWhoTag, focusManager)
    }
}

@Composable
private fun TagSection(
    title: String,
    tags: List<TagItem>,
    moodColors: List<Color>,
    onAdd: (String) -> Unit,
    onRemove: (String) -> Unit,
    focusManager: FocusManager,
) {
    val palette = LocalAppColorPalette.current
    var newTag by remember { mutableStateOf("") }
    Text(title, color = palette.primaryText, style = LocalTypography.current.label,
        modifier = Modifier.padding(top = AppDimensions.current.largeSpacing))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.actionSpacing)) {
        tags.forEach { tag ->
            FilterChip(
                selected = tag.selected,
                onClick = { onAdd(tag.name) },
                label = {
                    Text(tag.name, modifier = Modifier.combinedClickable(onLongClick = { onRemove(tag.name) }) { onAdd(tag.name) },
                        color = if (tag.selected) moodColors.firstOrNull() ?: palette.accentEnd else palette.primaryText)
                },
            )
        }
    }
    OutlinedTextField(
        value = newTag,
        onValueChange = { newTag = it },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            onAdd(newTag)
            newTag = ""
            focusManager.clearFocus()
        }),
    )
}
