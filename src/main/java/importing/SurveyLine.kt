package importing

/**
 * One row of an imported wellbeing-survey CSV ("Date, Last Sync Date, Mood Name, Score"): the
 * survey's Unix seconds, its last sync in Unix seconds (null when never synced), the mood name and
 * the score value. Rows with the same [timestamp] belong to one survey.
 */
data class SurveyLine(
    val timestamp: Long,
    val updatedAt: Long?,
    val label: String,
    val frequency: Int,
)
