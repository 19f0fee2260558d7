package app.repository

import app.importdata.ExportResult
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine collector for the checkIn entries export step in [CheckInRepositoryImp.exportCheckInsData].
 *
 * Builds a CSV string from all check-in records and emits progress and the final [ExportResult.ExportedText].
 */
internal suspend fun FlowCollector<ExportResult>.exportCheckIns(repository: CheckInRepositoryImp) {

    // Initializes the CSV string and header row.
    val stringBuilder = StringBuilder("Date,Mood,Tags (People),Tags (Places),Tags (Events),Exercise,Sleep,Menstrual,Steps,Meditation,Weather,Temperature (F),Notes")

    // Retrieves all check-in details from the database.
    val allCheckInDetails = repository.checkInDao.getAllCheckIns()
    // This is the progress total. One Progress is emitted per row, and the last one carries a
    // count equal to this. With no check-ins, only the header is emitted as text.
    val totalItems = allCheckInDetails.size

    // Iterates through each check-in entry.
    for ((index, details) in allCheckInDetails.withIndex()) {

        // Formats the creation date.
        val exportDate = details.checkIn.createdAt.formatShort("yyyy EEE MMM d h:mm a", Locale.US)

        // Converts the moods list into a string.
        val emotions = details.listMoods.joinToString(";") { it.capitalizedName }

        // Formats who tags and ensures it's enclosed in quotes.
        val getWhoTagCSVText = "\"${details.whoTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\""

        // Formats where tags and ensures it's enclosed in quotes.
        val getWhereTagCSVText = "\"${details.whereTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\""

        // Formats what tags and ensures it's enclosed in quotes.
        val getWhatTagCSVText = "\"${details.whatTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\""

        // Formats exercise time and ensures it's enclosed in quotes.
        val getExerciseCSVText = "\"${details.checkInHealthData?.exerciseTime ?: ""}\""

        // Formats sleep time and ensures it's enclosed in quotes.
        val getSleepCSVText = "\"${details.checkInHealthData?.stepsData?.let { details.checkInHealthData?.sleepTime } ?: details.checkInHealthData?.sleepTime ?: ""}\""

        // Formats step count and ensures it's enclosed in quotes.
        val getStepsCSVText = "\"${details.checkInHealthData?.stepsData ?: ""}\""

        // Formats weather information.
        val weatherText = details.weatherInfo?.weatherType?.let { repository.resourceProvider.getString(it.drawable) } ?: ""
        // A missing weather info or temperature becomes an empty string, which is written as an
        // empty quoted field.
        val temperatureText = details.weatherInfo?.temp ?: ""
        val getWeatherTypeCSVText = weatherText

        // Formats the temperature and ensures it's enclosed in quotes.
        val getTemperatureCSVText = "\"$temperatureText\""

        // Escapes quotes in the notes and ensures it's enclosed in quotes.
        val getCommentCSVText = "\"${details.checkIn.comment?.replace("\"", "\"\"") ?: ""}\""

        // Builds a row for this check-in entry.
        val stringCheckInStringBuilder = StringBuilder("\n$exportDate,$emotions,")

        // Fields must follow the header's thirteen-column order. Menstrual and Meditation are
        // always written empty so that the later columns stay aligned with the header. Tag lists
        // are joined with semicolons inside quotes, so the commas stay column separators only.
        stringCheckInStringBuilder
            .append(getWhoTagCSVText).append(",")
            .append(getWhereTagCSVText).append(",")
            .append(getWhatTagCSVText).append(",")
            .append(getExerciseCSVText).append(",")
            .append(getSleepCSVText).append(",")
            .append("").append(",") // Menstrual data (empty).
            .append(getStepsCSVText).append(",")
            .append("").append(",") // Meditation data (empty).
            .append(getWeatherTypeCSVText).append(",")
            .append(getTemperatureCSVText).append(",")
            .append(getCommentCSVText)

        // Appends this row to the CSV content.
        stringBuilder.append(stringCheckInStringBuilder.toString())

        // Emits progress updates.
        emit(ExportResult.Progress(totalItems, index + 1))
    }

    // Emits the final CSV string.
    emit(ExportResult.ExportedText(stringBuilder))
}
