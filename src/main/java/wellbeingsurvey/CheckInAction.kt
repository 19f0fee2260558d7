package wellbeingsurvey

import kotlinx.coroutines.flow.StateFlow
import model.MoodFrequency

/** The wellbeing survey's questions (one per mood id), the answers so far, and what answering does. */
data class CheckInAction(
    val moodList: StateFlow<List<String>>,
    val selectedMoodScores: StateFlow<Map<String, MoodFrequency>>,
    val setMoodScore: (String, MoodFrequency) -> Unit,
    val checkInCompleted: () -> Unit,
    val redoCheckIn: () -> Unit,
)
