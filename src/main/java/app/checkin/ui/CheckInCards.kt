/*
 * Renders one check-in as a card with an optional action row, the note as expandable text and the
 * tags as wrapping chips. What appears depends only on the arguments: nullable onEdit and onRemove
 * switch their buttons and the date on or off, and an empty tag list or blank description brings
 * up an add button instead of that content. Taps go to the caller's callbacks, and the only state
 * kept is the note's expand state.
 */
package app.checkin.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CircleIconButton
import app.expandabletext.ExpandableText
import app.share.clickableComposed as clickableNoRipple
import app.components.rememberExpandableTextState
import app.theme.AppTheme
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.util.StringUtils
import java.time.LocalDateTime

/**
 * Outer diameter of each ActionIcon; sizeSmall below is the icon size inside it.
 */
val sizeLarge = 40.dp
val sizeSmall = 20.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showCheckInCard(
    createdAt: LocalDateTime,
    description: String,
    tags: List<TagItem>,
    modifier: Modifier,
    onClickDateTime: () -> Unit,
    onAddNote: () -> Unit,
    onAddTags: () -> Unit,
    onClickTag: (TagItem) -> Unit,
    onEdit: (() -> Unit)?,
    onRemove: (() -> Unit)?,
) {
    // True exactly when no edit callback is given; keyed on nullness, so a fresh non-null lambda
    // on each recomposition does not recompute it. This flag also hides the date text.
    val isEditDisabled = remember(onEdit == null) { onEdit == null }
    val expandableTextState = rememberExpandableTextState()

    // The action row is shown when at least one action or the date applies.
    val showActions = remember(tags, onRemove, description, isEditDisabled) {
        // Each entry matches one thing the row can show. Example: two tags, onRemove null,
        // description "Slept well" and onEdit null give [false, false, false, false], so the whole
        // row is skipped.
        listOf(tags.isEmpty(), onRemove != null, description.isBlank(), !isEditDisabled).any { it }
    }

    CheckInSectionCard(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            if (showActions) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Date/time
                    if (!isEditDisabled) {
                        // The pattern puts weekday, month and day on the first line and the
                        // 12-hour time with AM/PM on the second; tapping it calls onClickDateTime.
                        Text(
                            text = StringUtils.formatDateTime(createdAt, "EEE MMM d\nh:mm a"),
                            modifier = Modifier
                                .wrapContentSize()
                                .clickableNoRipple(true) { onClickDateTime() },
                            color = AppTheme.colors.primaryText,
                            style = AppTheme.typography.body,
                        )
                    }

                    // Without the date, this row takes all remaining width and spreads its buttons
                    // edge to edge; with the date, it wraps its buttons with small gaps and the
                    // outer SpaceBetween pushes it to the far end.
                    Row(
                        modifier = if (isEditDisabled) Modifier.weight(1f, true) else Modifier,
                        horizontalArrangement = if (isEditDisabled) {
                            Arrangement.SpaceBetween
                        } else {
                            Arrangement.spacedBy(AppTheme.spacing.small)
                        },
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Add tags button
                        if (tags.isEmpty()) {
                            // Shown only while there are no tags, since the chips below take its
                            // place otherwise.
                            ActionIcon(iconRes = 2131232237, onClick = onAddTags)
                        }

                        // Remove button
                        if (onRemove != null) {
                            ActionIcon(iconRes = 2131232161, onClick = onRemove)
                        }

                        // Add note button
                        if (description.isBlank()) {
                            // Shown only for a blank note; a non-blank note is reached through the
                            // description's own onClick instead.
                            ActionIcon(iconRes = 2131232106, onClick = onAddNote)
                        }

                        // Edit button
                        if (onEdit != null) {
                            ActionIcon(iconRes = 2131232073, onClick = onEdit)
                        }
                    }
                }
            }

            // Description
            if (!description.isBlank()) {
                // Taps on the text call onAddNote, the same callback as the add-note button; the
                // remembered state keeps it expanded or collapsed across recompositions.
                ExpandableText(
                    text = description,
                    maxLines = 25,
                    color = AppTheme.colors.primaryText,
                    state = expandableTextState,
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.primaryText),
                    onClick = onAddNote,
                )
            }

            // Tags
            if (tags.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                ) {
                    // Each chip's lambda captures its own tag, so onClickTag receives the tapped
                    // item.
                    tags.forEach { tag ->
                        TagChip(tag = tag, onClick = { onClickTag(tag) })
                    }
                }
            }
        }
    }
}

@Composable
fun ActionIcon(
    iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The border uses the theme border width and the foreground colour at 12.5% opacity, drawn as
    // a circle to match the button.
    CircleIconButton(
        iconRes = iconRes,
        modifier = modifier
            .size(sizeLarge)
            .border(
                LocalDimensions.current.borderWidth,
                LocalAppColors.current.foreground.copy(alpha = 0.125f),
                CircleShape,
            ),
        iconSize = sizeSmall,
        onClick = onClick,
    )
}
