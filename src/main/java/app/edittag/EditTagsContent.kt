/*
 * Lays out a scrolling column of three tag selector rows, for where, what and who, followed by a
 * bottom spacer. Every row receives the same color list and focus manager. Each row's click, add
 * and delete callbacks are handler objects built around the one shared selection state, so edits
 * made in any row flow into that single state object.
 */
package app.edittag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.zalbenor.TagSelectorRow
import app.theme.AppDimensions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import moodlist.TagItem
import app.edittag.EditTagUiState as ActivityDefaults
import org.lanmenia.telviren.R

/**
 * Tag lists and color options arrive as State, so reading .value inside invoke recomposes
 * the screen whenever any of them is replaced.
 */
class EditTagsContent(
    private val tagOptions: MutableState<List<Color>>,
    private val whereTags: State<List<TagItem>>,
    private val whatTags: State<List<TagItem>>,
    private val whoTags: State<List<TagItem>>,
    private val selectionState: ActivityDefaults,
    private val scope: FocusManager,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val dimens = AppDimensions.current

        // Only the top inset from the scaffold padding is applied; imePadding comes before
        // verticalScroll so the scroll viewport shrinks when the keyboard opens, and
        // rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .imePadding()
                .padding(horizontal = dimens.horizontalPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Reading the color list once here means all three rows draw from the same value in
            // one composition, and the read subscribes this column to later replacements.
            val colorValues = tagOptions.value
            // The first row sits below sectionTopPadding while the next two use sectionSpacing;
            // item taps and the add button both go to an AddWhereTagLambda, and onItemSelect is
            // left null.
            TagSelectorRow(
                tags = whereTags.value,
                listColors = colorValues,
                modifier = Modifier
                    .padding(top = dimens.sectionTopPadding),
                focusManager = scope,
                label = stringResource(R.string.where),
                wrapped = false,
                selectable = true,
                showAdd = true,
                onItemClick = AddWhereTagLambda(selectionState),
                onAddClick = AddWhereTagLambda(selectionState),
                onDeleteClick = RemoveWhereTagLambda(selectionState),
                onItemSelect = null
            )
            // Same row setup as above, bound to the what list and its handlers.
            TagSelectorRow(
                tags = whatTags.value,
                listColors = colorValues,
                modifier = Modifier
                    .padding(top = dimens.sectionSpacing),
                focusManager = scope,
                label = stringResource(R.string.what),
                wrapped = false,
                selectable = true,
                showAdd = true,
                onItemClick = AddWhatTagLambda(selectionState),
                onAddClick = AddWhatTagLambda(selectionState),
                onDeleteClick = RemoveWhatTagLambda(selectionState),
                onItemSelect = null
            )
            // Same row setup again, bound to the who list and its handlers.
            TagSelectorRow(
                tags = whoTags.value,
                listColors = colorValues,
                modifier = Modifier
                    .padding(top = dimens.sectionSpacing),
                focusManager = scope,
                label = stringResource(R.string.who),
                wrapped = false,
                selectable = true,
                showAdd = true,
                onItemClick = AddWhoTagLambda(selectionState),
                onAddClick = AddWhoTagLambda(selectionState),
                onDeleteClick = RemoveWhoTagLambda(selectionState),
                onItemSelect = null
            )
            // Adds bottomSpacing after the last row; the scaffold's bottom padding is not applied
            // to this column.
            Spacer(
                modifier = Modifier
                    .height(dimens.bottomSpacing)
            )
        }
    }
}
