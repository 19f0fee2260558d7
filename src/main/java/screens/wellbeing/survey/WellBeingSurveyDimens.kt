package screens.wellbeing.survey

import androidx.compose.ui.unit.dp
import model.MoodFrequency

/** Height of one answer card of the wellbeing survey's page (MoodPagerItem). */
val OptionHeight = 56.dp

/** The score an answer stands for (what is stored with it). */
val MoodFrequency.score: Int get() = value
