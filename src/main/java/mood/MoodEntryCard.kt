/*
 * Draws one shared feeling as a rounded card, and its optional callbacks decide what is
 * interactive. Each null callback drops its click handler or button, so the same card serves both
 * read-only and interactive uses. The card records its own bounds in root coordinates on every
 * layout pass. When only onSharedTransition is given, a tap hands those bounds to it, so a
 * transition can start from where the card sits. Rows below the header appear only when their data
 * is present: mood, comment, tags, photo marker and reactions with content.
 */
package mood

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.avatar.Avatar
import app.data.converter.FriendReaction
import app.moodcard.RequestAction
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.zalbenor.accentColor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.util.SharedTransitionElement

/**
 * A shared feeling as a card: picture and name, the feeling, when, the note and the tags. On the
 * friends home it also shows the reactions to it and the buttons its callers pass: a tap on the card
 * ([onCardClick], or [onSharedTransition] with the card's bounds), on the picture or name
 * ([onProfileClick]), the reactions ([onReactionsClick]), React ([onReactClick], labelled with [myReaction]'s emoji once sent), Reply
 * ([onReplyClick]), Nudge ([onAction]) and a bottom button ([onBottomButtonClick]: share my feeling).
 */
@Composable
fun MoodEntryCard(
    title: String,
    imageUri: Uri?,
    tags: List<String>,
    uri: Uri?,
    date: LocalDateTime,
    modifier: Modifier = Modifier,
    mood: Mood?,
    comment: String = "",
    reactions: List<FriendReaction> = emptyList(),
    myReaction: FriendReaction? = null,
    isMessageBold: Boolean = false,
    onCardClick: (() -> Unit)? = null,
    onSharedTransition: ((SharedTransitionElement) -> Unit)? = null,
    onProfileClick: (() -> Unit)? = null,
    onReactClick: (() -> Unit)? = null,
    onReactionsClick: (() -> Unit)? = null,
    onReplyClick: (() -> Unit)? = null,
    onAction: ((RequestAction) -> Unit)? = null,
    onBottomButtonClick: (() -> Unit)? = null,
) {
    // Palette and typography are read once from the composition locals; some texts below read
    // LocalTypography.current again, which yields the same value.
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    // Latest bounds of the card in root coordinates, held as state and updated by
    // onGloballyPositioned below; it is Rect.Zero until the first layout.
    var bounds by remember { mutableStateOf(Rect.Zero) }
    // onCardClick wins when both are given; otherwise onSharedTransition is wrapped in a click
    // that reads bounds at tap time rather than at composition, so it gets the last measured
    // position. Left and top stay floats while width and height are truncated to Int, e.g. a 320.7
    // by 96.4 px card passes 320 and 96. With neither callback, click is null.
    val click: (() -> Unit)? = onCardClick ?: onSharedTransition?.let { open ->
        { open(SharedTransitionElement(bounds.left, bounds.top, bounds.width.toInt(), bounds.height.toInt())) }
    }
    // Order matters: the background covers the whole card, bounds are measured before padding so
    // they span the full card, clickable sits outside the padding so the padded edge also reacts,
    // and the final padding insets only the content.
    Column(
        modifier.background(colors.surfaceA, RoundedCornerShape(16.dp))
            .onGloballyPositioned { bounds = it.boundsInRoot() }
            .let { if (click != null) it.clickable(onClick = click) else it }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The avatar gets onProfileClick as is, so it shares the name's action.
            Avatar(name = title, imageUri = imageUri, onClick = onProfileClick)
            // The name is clickable only when onProfileClick is given.
            Text(
                title,
                (if (onProfileClick != null) Modifier.clickable(onClick = onProfileClick) else Modifier),
                style = LocalTypography.current.titleMedium,
                color = colors.primaryText,
                fontWeight = if (isMessageBold) FontWeight.Bold else null,
            )
        }
        // No mood line at all when mood is null; its colour follows the mood's quadrant.
        if (mood != null) Text(mood.capitalizedName, style = LocalTypography.current.headlineSmall, color = mood.moodCategory.accentColor())
        // EEE HH:mm gives the weekday and 24-hour time with no date, e.g. a Tuesday at 09:05 shows
        // as Tue 09:05 in an English default locale.
        Text(date.format(DateTimeFormatter.ofPattern("EEE HH:mm")), style = LocalTypography.current.bodySmall, color = colors.secondaryText)
        if (comment.isNotEmpty()) Text(comment, style = typography.bodyMedium, color = colors.primaryText)
        // Tags are joined by a middle dot, e.g. work and gym become work · gym.
        if (tags.isNotEmpty()) Text(tags.joinToString(" · "), style = LocalTypography.current.bodySmall, color = colors.secondaryText)
        // Only a camera marker shows that a photo is attached; the uri itself is not loaded here.
        if (uri != null) Text("📷", style = LocalTypography.current.bodySmall)
        // Reactions with neither emoji nor comment are skipped. For the rest the emoji is
        // preferred, and the comment shows only when the emoji is empty. Each line runs
        // onReactionsClick when it is given.
        reactions.filter { it.emoji.isNotEmpty() || it.comment.isNotEmpty() }.forEach { reaction ->
            Text(
                stringResource(R.string.friends_reaction_from, reaction.friendName, reaction.emoji.ifEmpty { reaction.comment }),
                if (onReactionsClick != null) Modifier.clickable(onClick = onReactionsClick) else Modifier,
                style = typography.bodySmall,
                color = colors.secondaryText,
            )
        }
        // The action row is composed only if at least one of its three buttons has a callback, so
        // an empty row takes no space.
        if (onReactClick != null || onReplyClick != null || onAction != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                onReactClick?.let {
                    // Once my reaction has a non-empty emoji, that emoji replaces the React label;
                    // an empty emoji falls back to the label.
                    TextButton(onClick = it) { Text(myReaction?.emoji?.takeIf { e -> e.isNotEmpty() } ?: stringResource(R.string.friends_react)) }
                }
                onReplyClick?.let { TextButton(onClick = it) { Text(stringResource(R.string.friends_reply)) } }
                // Nudge is the only RequestAction this card sends to onAction.
                onAction?.let { TextButton(onClick = { it(RequestAction.Nudge.INSTANCE) }) { Text(stringResource(R.string.friends_nudge)) } }
            }
        }
        // The bottom button sits outside the action row, so it shows even when no other button
        // does.
        onBottomButtonClick?.let {
            TextButton(onClick = it) { Text(stringResource(R.string.friends_my_feeling), color = colors.accentStart) }
        }
    }
}
