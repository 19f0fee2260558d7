/*
 * Renders the check-in step where the user attaches what, who and where tags to one or two chosen
 * moods. A header row holds an edit button and the mood icons. Tapping the icons calls onBackClick
 * when there is a single mood, or opens a bottom sheet listing both moods when selectedMood is
 * set. Below the header, a title names the first two entries of moods in their accent colors.
 * Three tag rows send taps and typed tags to onSelectTag and onAddNewTag, each marked WHAT, WHO or
 * WHERE. The composable keeps no selection of its own: every choice leaves through a callback, and
 * a next button fades in at the bottom end.
 */
package app.checkin.describe

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import animation.reveal.FadeSlideReveal
import app.zalbenor.MoodCategoryUtils
import app.zalbenor.MoodIcons
import app.zalbenor.TagSelectorRow
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.buttons.IconTextButton
import kotlinx.coroutines.launch
import moodlist.MoodListContent
import moodlist.TagItem
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.NextButtonSize

@Composable
fun SelectTagStep(
    mood: Mood,
    moods: List<Mood>,
    whatTags: List<TagItem>,
    whoTags: List<TagItem>,
    whereTags: List<TagItem>,
    modifier: Modifier = Modifier,
    selectedMood: Mood?,
    onSelectTag: (String, TagTypeEnum) -> Unit,
    onAddNewTag: (String, TagTypeEnum) -> Unit,
    onBackClick: (() -> Unit)? = null,
    onMoodSelected: ((Mood) -> Unit)? = null,
    onEditTagClick: () -> Unit,
    onNextClick: () -> Unit
) {
    // One focus manager is shared by the tap-anywhere handler, the edit button and all three tag
    // rows, so clearing focus from any of them hides the keyboard for the whole step.
    val focusManager = LocalFocusManager.current
    val styles = AppTypography.current.moodText
    // Each mood's accent color is worked out once for each distinct moods list and handed to every
    // tag row. With moods [A, B], the list is [accent(A.category), accent(B.category)].
    val colors by remember(moods) { mutableStateOf(moods.map { MoodCategoryUtils.accentColor(it.moodCategory) }) }
    // Holds one entry when selectedMood is null and two otherwise, in the order mood then
    // selectedMood. The header icons and the bottom sheet both display this list.
    val tags = remember(mood, selectedMood) { listOfNotNull(mood, selectedMood) }
    val bottomSheetController = BottomSheetHelper.rememberBottomSheetController()
    val scope = rememberCoroutineScope()

    // The caller's modifier is chained after the IME padding and the tap detector, so those two
    // always wrap whatever the caller passes in.
    Box(
        modifier = Modifier
            .imePadding()
            .pointerInput(Unit) {
                // Any press outside a text field drops the keyboard focus
                detectTapGestures(onPress = { focusManager.clearFocus() })
            }
            .then(modifier)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.statusBarsPadding()
        ) {
            // Fixed-height header. Its Row is pinned to the end, and the add-mood hint is drawn
            // over the same end edge.
            Box(
                modifier = Modifier
                    .height(AppTheme.dimensions.headerHeight)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(AppTheme.dimensions.headerHeight)
                        .align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Focus is cleared before onEditTagClick runs, so the keyboard is gone before
                    // the edit action starts.
                    IconTextButton(
                        iconRes = R.drawable.ic_edit,
                        modifier = Modifier,
                        iconSize = AppTheme.dimensions.iconSize,
                        onClick = {
                            focusManager.clearFocus()
                            onEditTagClick()
                        },
                    )
                    // The extra end padding is applied only while a single mood is shown, which is
                    // also when the hint below is visible.
                    MoodIcons(
                        AppTheme.dimensions.iconSize,
                        AppTheme.dimensions.iconSize,
                        tags,
                        if (selectedMood == null) Modifier.padding(end = AppTheme.dimensions.spacingSmall) else Modifier,
                        onMoodClick = {
                            // With two moods the picker sheet opens, otherwise onBackClick adds a second mood
                            if (selectedMood != null) {
                                bottomSheetController.show()
                            } else {
                                onBackClick?.invoke()
                            }
                        }
                    )
                }

                // The hint appears only while no second mood has been picked.
                if (selectedMood == null && tags.isNotEmpty()) {
                    FadeSlideReveal(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        scope = scope,
                        durationMillis = 100
                    ) {
                        AddMoodHint()
                    }
                }
            }

            // The title uses moods rather than tags, and only the first two entries are used. For
            // moods [Calm, Tired] the text is the title string, then " Calm" and " & Tired", each
            // in italic semibold with its own category accent color. With an empty list only the
            // plain title string remains.
            val title = buildAnnotatedString {
                append(stringResource(R.string.select_tag_title))
                val firstMood = moods.firstOrNull()
                if (firstMood != null) {
                    withStyle(
                        styles.copy(
                            color = MoodCategoryUtils.accentColor(firstMood.moodCategory),
                            fontWeight = FontWeight.SemiBold,
                            fontStyle = FontStyle.Italic
                        ).toSpanStyle()
                    ) {
                        append(" " + firstMood.name)
                    }
                }
                val secondMood = moods.getOrNull(1)
                if (secondMood != null) {
                    withStyle(
                        styles.copy(
                            color = MoodCategoryUtils.accentColor(secondMood.moodCategory),
                            fontWeight = FontWeight.SemiBold,
                            fontStyle = FontStyle.Italic
                        ).toSpanStyle()
                    ) {
                        append(" & " + secondMood.name)
                    }
                }
            }
            // The style here only covers the plain title text. The spans added above override
            // color, weight and style for the mood names.
            Text(
                text = title,
                modifier = Modifier.padding(top = AppTheme.dimensions.spacingMedium),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.moodText
            )

            // Only this column scrolls. The header and title stay fixed above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                // The three rows differ only in their tag list, label, top padding and the
                // TagTypeEnum passed to the callbacks. Deleting and item-select are switched off
                // on all of them by passing null handlers.
                TagSelectorRow(
                    tags = whatTags,
                    listColors = colors,
                    modifier = Modifier.padding(top = AppTheme.dimensions.spacingLarge),
                    focusManager = focusManager,
                    label = stringResource(R.string.tag_what),
                    true,
                    false,
                    showAdd = true,
                    onItemClick = { tag ->
                        onSelectTag(tag, TagTypeEnum.WHAT)
                    },
                    onDeleteClick = null,
                    onItemSelect = null,
                    onAddClick = { newTag ->
                        onAddNewTag(newTag, TagTypeEnum.WHAT)
                    }
                )
                // Same setup as the row above. A tap or a new tag from this row reaches the
                // callbacks as WHO.
                TagSelectorRow(
                    tags = whoTags,
                    listColors = colors,
                    modifier = Modifier.padding(top = AppTheme.dimensions.spacingMedium),
                    focusManager = focusManager,
                    label = stringResource(R.string.tag_who),
                    true,
                    false,
                    showAdd = true,
                    onItemClick = { tag ->
                        onSelectTag(tag, TagTypeEnum.WHO)
                    },
                    onDeleteClick = null,
                    onItemSelect = null,
                    onAddClick = { newTag ->
                        onAddNewTag(newTag, TagTypeEnum.WHO)
                    }
                )
                // Same setup again. Input from this row is reported as WHERE.
                TagSelectorRow(
                    tags = whereTags,
                    listColors = colors,
                    modifier = Modifier.padding(top = AppTheme.dimensions.spacingMedium),
                    focusManager = focusManager,
                    label = stringResource(R.string.tag_where),
                    true,
                    false,
                    showAdd = true,
                    onItemClick = { tag ->
                        onSelectTag(tag, TagTypeEnum.WHERE)
                    },
                    onDeleteClick = null,
                    onItemSelect = null,
                    onAddClick = { newTag ->
                        onAddNewTag(newTag, TagTypeEnum.WHERE)
                    }
                )
                // Leaves room so the last row is not covered by the next button
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingMedium + NextButtonSize))
            }
        }

        // The next button uses its own scope. Its reveal starts 100 ms after composition and lasts
        // 100 ms, while the header hint animates with no delay.
        val nextButtonScope = rememberCoroutineScope()
        FadeSlideReveal(
            modifier = Modifier.align(Alignment.BottomEnd),
            scope = nextButtonScope,
            delayMillis = 100,
            durationMillis = 100
        ) {
            // Placed at the bottom end of the outer Box, so it floats over the scrolling column.
            // The spacer at the end of that column keeps the last row reachable.
            IconTextButton(
                iconRes = R.drawable.ic_arrow_next,
                modifier = Modifier
                    .padding(vertical = AppTheme.dimensions.spacingNormal)
                    .size(NextButtonSize),
                text = stringResource(R.string.next),
                colors = IconButtonDefaults.iconButtonColors(containerColor = AppTheme.colors.buttonBackground),
                tint = AppTheme.colors.buttonContent,
                onClick = onNextClick
            )
        }
    }

    // Declared outside the Box, so the sheet does not depend on the step's layout. It is only
    // shown from the mood icon click when selectedMood is non-null.
    BottomSheet(
        controller = bottomSheetController,
        containerColor = AppTheme.colors.sheetBackground,
        shape = RoundedCornerShape(
            topStart = AppTheme.dimensions.cornerRadius,
            topEnd = AppTheme.dimensions.cornerRadius
        )
    ) {
        // Lists the same one-or-two-mood list as the header icons.
        MoodListContent(
            moods = tags,
            onRemoveMood = { newMood ->
                scope.launch {
                    onMoodSelected?.invoke(newMood)
                    bottomSheetController.hide()
                }
            },
            onCloseClick = {
                bottomSheetController.hide()
            }
        )
    }
}
