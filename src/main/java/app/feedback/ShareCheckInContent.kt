/*
 * Renders a sheet showing a friend's shared check-in next to the friend's avatar, and offers to
 * share the viewer's moods back. Data flows one way: the Friend and CheckInAndDetails arguments
 * fill the texts, mood icons and avatar. User actions leave only through the three callbacks, so
 * the composable keeps no state of its own. The layout runs from top to bottom: a dismiss header,
 * a title and subtitle, then a row with the check-in moods, an arrow and the friend, and last the
 * Not Now and Share buttons.
 */
package app.feedback

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.FriendAvatar
import app.time.TimeUtils
import app.mood2.DateArrayUtils
import app.zalbenor.MoodIconRow
import app.zalbenor.MoodList
import app.zalbenor.accentColor
import app.sheet.DismissHeader
import app.text.LocalMoodStyles
import app.theme.scaledFontSize
import app.theme.colors
import app.theme.dimens
import app.theme.typography
import app.data.converter.Friend
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Both buttons use these fixed sizes, so they always render at the same width and height.
 */
val ButtonHeight = 60.dp
val ButtonWidth = 166.dp
val AvatarSize = 90.dp
val FriendNameTextSize = 30.sp
/**
 * This value is passed to MoodIconRow as its width argument, not used as a height.
 */
val MoodListHeight = 97.dp
val MoodListSpacing = 70.dp

@Composable
fun ShareCheckInSheet(
    friend: Friend,
    checkIn: CheckInAndDetails,
    onShareClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Captured here because TimeUtils.formatRelativeTime needs a Context to build the relative
    // timestamp text.
    val context = LocalContext.current
    // Padding comes before background in the modifier chain, so the top padding strip is left
    // outside the filled background.
    Column(
        modifier = Modifier
            .padding(top = dimens().textSpacing)
            .background(
                colors().background,
                RectangleShape
            )
    ) {
        DismissHeader(onDismiss = onDismiss)

        Column(
            modifier = Modifier
                .padding(horizontal = dimens().horizontalPadding)
        ) {
            Text(
                text = stringResource(id = R.string.friend_shared_with_you, friend.name),
                style = typography().header,
                color = colors().primaryText
            )

            Text(
                text = stringResource(id = R.string.share_moods_with_friend),
                style = typography().body,
                color = colors().secondaryText,
                modifier = Modifier.padding(top = dimens().textSpacing)
            )
            // SpaceEvenly puts equal gaps around the three children: the mood column, the arrow
            // and the friend column.
            Row(
                modifier = Modifier
                    .padding(top = dimens().contentSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MoodIconRow(
                        moods = checkIn.listMoods,
                        width = MoodListHeight,
                        spacing = MoodListSpacing
                    )
                    // With exactly one mood, its name is tinted with that mood category's accent
                    // color; zero or several moods go to MoodList instead.
                    if (checkIn.listMoods.size == 1) {
                        // Show single mood
                        val mood = checkIn.listMoods.single()
                        Text(
                            text = mood.capitalizedName,
                            modifier = Modifier.padding(top = dimens().textSpacing),
                            color = mood.moodCategory.accentColor(),
                            style = typography().small
                        )
                    } else {
                        // Width IntrinsicSize.Max sizes the list to its widest label, so the
                        // labels share one width inside the centered column.
                        MoodList(
                            // Each mood is listed under its capitalized name
                            checkIn.listMoods.map { mood -> mood.copy(name = mood.capitalizedName) },
                            style = LocalMoodStyles.current.label,
                            modifier = Modifier
                                .padding(top = dimens().textSpacing)
                                .width(IntrinsicSize.Max)
                        )
                    }

                    // sharedAt is turned into epoch milliseconds and then into relative text; when
                    // sharedAt is null, blank text is shown instead.
                    val timestamp = friend.sharedAt?.let { dateTime ->
                        TimeUtils.formatRelativeTime(
                            context,
                            DateArrayUtils.Companion.toEpochMillis(dateTime)
                        )
                    } ?: ""
                    Text(
                        text = timestamp,
                        color = colors().secondaryText,
                        style = typography().small
                    )
                }

                // A null contentDescription marks the arrow as decorative for accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null
                )

                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Needs a non-empty name, because first() takes its leading character as the
                    // avatar initial.
                    FriendAvatar(
                        initial = friend.name.first().toString(),
                        // The image path is relative to the storage bucket; an empty path means no image
                        imageUri = if (friend.imagePath.isNotEmpty()) {
                            // imagePath is appended directly after the fixed base address, with no
                            // separator added between them.
                            Uri.parse("https://storage.googleapis.com/example-bucket" + friend.imagePath)
                        } else {
                            null
                        },
                        size = AvatarSize,
                        textStyle = typography().body.copy(
                            fontSize = scaledFontSize(FriendNameTextSize)
                        )
                    )
                    // Each space-separated word goes on its own centered line, so "Ana Lima" shows
                    // as two lines; repeated spaces produce empty lines.
                    Text(
                        text = friend.name.split(" ").joinToString("\n"),
                        modifier = Modifier.padding(top = dimens().textSpacing),
                        color = colors().secondaryText,
                        textAlign = TextAlign.Center,
                        style = typography().small
                    )
                }
            }

            // Buttons row: Not Now | Share
            Row(
                modifier = Modifier
                    .padding(top = dimens().buttonSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Outlined look: the fill matches the background and a border is drawn, the
                // reverse of the Share button's colors.
                Button(
                    onClick = { onNotNowClick() },
                    modifier = Modifier
                        .height(ButtonHeight)
                        .width(ButtonWidth),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors().background,
                        contentColor = colors().primaryText
                    ),
                    border = BorderStroke(dimens().borderWidth, colors().border)
                ) {
                    Text(
                        text = stringResource(id = R.string.not_now)
                    )
                }

                // Keeps the two fixed-width buttons apart inside the centered row.
                Spacer(modifier = Modifier.width(dimens().gap))

                // The colors are swapped (primaryText fill, background-colored text) so this
                // button stands out as the main action.
                Button(
                    onClick = { onShareClick() },
                    modifier = Modifier
                        .height(ButtonHeight)
                        .width(ButtonWidth),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors().primaryText,
                        contentColor = colors().background
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.share_mood_btn)
                    )
                }
            }

            // Bottom gap that keeps the buttons off the sheet's lower edge.
            Spacer(modifier = Modifier.height(dimens().gap))
        }
    }
}
