package app.checkin.card

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkin.detail.withMoodGradient
import org.lanmenia.telviren.data.local.entity.Mood

/** The blur radius of a card's background layer (RoundedCornerLayer). */
val CardCornerRadius = 16.dp

/** The check-in card's photo under its moods' colours (expanded: the fade starts at the middle). */
fun Modifier.moodBackground(moods: List<Mood>, isExpanded: Boolean): Modifier = withMoodGradient(this, moods, isExpanded)
