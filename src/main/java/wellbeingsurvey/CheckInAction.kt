package wellbeingsurvey

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood
import model.MoodFrequency

/** The wellbeing survey's questions (one per mood id), the answers so far, and what answering does. */
data class CheckInAction(
    val moodList: StateFlow<List<String>>,
    val selectedMoodScores: StateFlow<Map<String, MoodFrequency>>,
    val setMoodScore: (String, MoodFrequency) -> Unit,
    val checkInCompleted: () -> Unit,
    val redoCheckIn: () -> Unit,
    /** The moods asked about, in the order of [moodList] (their names and images for the pages). */
    val moods: StateFlow<List<Mood>> = MutableStateFlow(emptyList()),
)
