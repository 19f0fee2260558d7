/*
 * Lays out a shared check-in's text over its card: a column pinned to the bottom of the card's
 * box, whose container is built from the progress lambda, holding the feeling line, the time and
 * tags while details are shown, the note, and a spinner. The shared showDetails state drives both
 * the time row and the tag row.
 */
package app.checkin.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.expandabletext.ExpandableText
import app.expandabletext.TextFieldStateHolder
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A friend's shared check-in over its card's photo or mood animation (CheckInReactionCard's content), faded in with
 * [progress]: the feeling with its moods, when it was and its tags (while [showDetails]: the note is not collapsed),
 * then the note; a spinner while loading.
 */
@Composable
fun BoxScope.CheckInReactionCardBody(
    isLoading: Boolean,
    progress: () -> Float,
    name: String,
    showDetails: MutableState<Boolean>,
    checkIn: CheckInAndDetails,
    hasComment: Boolean,
    commentState: TextFieldStateHolder,
    tags: List<TagItem>,
) {
    // Pinned to the bottom start of the card's box and stretched to its width, with children
    // spaced spacingSmall apart.
    Column(
        checkInDetailsContainer(progress).align(Alignment.BottomStart).fillMaxWidth().padding(AppDimensions.current.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.current.spacingSmall),
    ) {
        // The feeling line and the spinner below are opposites: while isLoading is true, only the
        // spinner shows in this slot.
        AnimatedVisibility(visible = !isLoading) { CheckInDetailsContent(checkIn, name) }
        AnimatedVisibility(visible = showDetails.value) { CheckInTimeLabel(checkIn) }
        // Tags appear only while details are open and the list is not empty, although the row
        // itself draws from checkIn, not from tags.
        AnimatedVisibility(visible = showDetails.value && tags.isNotEmpty()) { CheckInDetailsVisibility(checkIn) }
        // The note does not depend on showDetails: it appears whenever hasComment is true, limited
        // to three lines by maxLines.
        if (hasComment) {
            ExpandableText(
                checkIn.checkIn.comment,
                maxLines = 3,
                color = LocalAppColorPalette.current.accentStart,
                state = commentState,
                style = AppTypography.current.bodyLarge,
            )
        }
        if (isLoading) CircularProgressIndicator(color = LocalAppColorPalette.current.accentStart)
    }
}
