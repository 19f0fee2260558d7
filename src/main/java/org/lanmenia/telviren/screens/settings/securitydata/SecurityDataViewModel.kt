/*
 * Backs the security and data screen. It turns the screen's switch, export, import and delete taps
 * into repository writes, CSV files in Downloads and one-shot events. Export runs build, then
 * write, then report: each check-in row sends a Progress result into a channel, and an
 * ExportedText result, empty on failure, ends it. Import runs in two steps. Reading a picked file
 * keeps its rows in pendingLabels and sends a Progress event for the confirm dialog, then
 * confirmImport hands those rows to ImportDataWorker and waits for the work to finish. isLoading
 * is true while any export, read or import runs.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.deletedata.DeleteDataRoute
import app.export.ExportFormat
import app.importdata.ExportResult
import app.importdata.ImportDataSource
import app.importdata.ImportProgress
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.repository.loadCheckInsToImport
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.worker.ImportDataWorker
import java.util.Locale
import app.settings.devmode.SettingsCollectorContract
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import csv.CsvSource
import dagger.hilt.android.lifecycle.HiltViewModel
import importing.SurveyLine
import java.io.File
import java.io.StringReader
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import security.SecurityRepository

/**
 * Data & privacy: the app lock (biometric) switch, export of the check-ins or the wellbeing surveys
 * as CSV into Downloads, import of a check-in or wellbeing survey CSV (read, confirmed, then stored
 * by ImportDataWorker, which shows the progress as a notification) and the way to delete all data.
 */
@HiltViewModel
class SecurityDataViewModel @Inject constructor(
    private val checkInRepository: CheckInRepository,
    private val wellbeingRepository: WellbeingRepository,
    private val settingsRepository: DataStoreManagerImpl,
    private val securityRepository: SecurityRepository,
    private val application: Application,
    userDataRepository: SettingsCollectorContract,
    private val importDataRepository: ImportDataSource,
) : BaseViewModel<SecurityDataViewModel.Action>(), NavigationHost by NavEventSender() {

    /** What the screen shows: a message, the size of a read import file (to confirm), or the end of an import. */
    sealed class Action {
        class Label(val text: String) : Action()
        class Progress(val progress: ImportProgress) : Action()
        data object Done : Action()
    }

    /** The picked file could not be opened. */
    object InputStreamNullException : Exception("input stream is null")

    /**
     * The application context outlives the screen, so strings, the content resolver and
     * WorkManager can be reached from coroutines that continue after a recomposition.
     */
    val context: Context get() = application

    /** The rows of the last file read (survey lines or check-ins), stored when the user confirms. */
    private var pendingLabels: List<Any> = emptyList()

    /**
     * Each result is received once, by the screen's exportData collector. That collector stops at
     * the first non-Progress result, so every export has to end with an ExportedText.
     */
    private val exportResults = Channel<ExportResult>(Channel.BUFFERED)

    /**
     * Built once per view model. Both settings flows read false until their sources emit, and stop
     * upstream collection while nobody subscribes.
     */
    val uiState = SecurityDataUiState(
        eventsFlow = eventFlow,
        isBiometricAuthEnabled = securityRepository.settingsFlow().map { it.isBiometricAuthEnabled }
            .stateInWhileSubscribed(viewModelScope, false),
        isWellbeingSurveyEnabled = userDataRepository.observeWellBeingEnabled()
            .stateInWhileSubscribed(viewModelScope, false),
        isLoading = isLoading,
        exportDataProgress = exportResults.receiveAsFlow(),
        onSetBiometricAuth = ::setBiometricEnabled,
        onExportCheckInDataClick = ::exportCheckIns,
        onExportWellbeingSurveyDataClick = ::exportWellbeingSurveys,
        onImportDataClick = ::importData,
        onConfirmImportCheckInClick = ::confirmImport,
        onDeleteAllDataClick = { navigateTo(DeleteDataRoute.route, false) },
        onNavBackClick = { popBackStack() },
    )

    fun setBiometricEnabled(enabled: Boolean) {
        viewModelScope.launch(launchContext) { securityRepository.setBiometricEnabled(enabled) }
    }

    /**
     * The cast only holds because this ExportFormat lambda returns the StringBuilder it built.
     */
    private fun exportCheckIns() = export("checkins") {
        val csv = checkInRepository.exportCheckIns(ExportFormat { checkIns, _ ->
            // The columns of the first commit's check-in export, which the import (loadCheckInsToImport) reads back.
            val text = StringBuilder("Date,Mood,Tags (People),Tags (Places),Tags (Events),Exercise,Sleep,Menstrual,Steps,Meditation,Weather,Temperature (F),Notes")
            // Writes the year, short weekday, short month, day and 12-hour time with AM or PM.
            // Locale.US keeps the day and month names in English whatever the device language is,
            // so the import can parse them back.
            val dateFormat = DateTimeFormatter.ofPattern("yyyy EEE MMM d h:mm a", Locale.US)
            // For three check-ins this sends (1,3), (2,3), (3,3). trySend does not suspend, so an
            // update is dropped when the buffer is full.
            checkIns.forEachIndexed { index, details ->
                exportResults.trySend(ExportResult.Progress(index + 1, checkIns.size))
                val date = details.checkIn.localCreatedAt.format(dateFormat)
                val health = details.checkInHealthData
                // Moods are joined with semicolons without quotes, and the three tag lists are
                // quoted with inner quotes doubled. The Menstrual and Meditation columns stay
                // empty, which keeps each row at the header's 13 columns.
                text.append("\n$date,${details.listMoods.joinToString(";") { it.capitalizedName }},")
                    .append("\"${details.whoTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\",")
                    .append("\"${details.whereTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\",")
                    .append("\"${details.whatTags.joinToString(";") { it.name }.replace("\"", "\"\"")}\",")
                    .append("\"${health?.exerciseTime ?: ""}\",\"${health?.sleepTime ?: ""}\",,\"${health?.stepsData ?: ""}\",,")
                    .append("${details.weatherInfo?.weatherType?.key.orEmpty()},\"${details.weatherInfo?.temp ?: ""}\",")
                    .append(csvField(details.checkIn.comment))
            }
            text
        })
        csv as StringBuilder
    }

    private fun exportWellbeingSurveys() = export("wellbeing_surveys") { wellbeingRepository.buildExportCsv() }

    /** Builds the CSV, writes it into Downloads and reports the end (or the failure) to the screen. */
    private fun export(name: String, build: suspend () -> StringBuilder) {
        viewModelScope.launch(launchContext) {
            // The screen disables both export and import while this is true.
            isLoading.value = true
            try {
                val text = build()
                // File and MediaStore writes block, so they run on the IO dispatcher.
                withContext(Dispatchers.IO) { writeToDownloads("$name.csv", text.toString()) }
                exportResults.send(ExportResult.ExportedText(text))
            } catch (e: Exception) {
                // An empty ExportedText still ends the screen's progress collection, which closes
                // its progress dialog, and the Label then shows the failure dialog.
                exportResults.send(ExportResult.ExportedText(StringBuilder()))
                sendEvent(Action.Label(context.getString(R.string.failed_to_export_data)))
            } finally {
                // Runs even on cancellation, so the buttons are enabled again.
                isLoading.value = false
            }
        }
    }

    private fun writeToDownloads(fileName: String, text: String) {
        // From API 29, Downloads is written through MediaStore without a storage permission. Older
        // devices write the public directory directly, which needs the WRITE_EXTERNAL_STORAGE
        // permission the screen requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "text/csv")
            }
            val resolver = context.contentResolver
            // Either null turns into an exception that export reports as a failed export.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: throw InputStreamNullException
            resolver.openOutputStream(uri)?.use { it.write(text.toByteArray()) } ?: throw InputStreamNullException
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            // writeText replaces any existing file with the same name.
            File(dir, fileName).writeText(text)
        }
    }

    private fun importData(uri: Uri) {
        viewModelScope.launch(launchContext) {
            isLoading.value = true
            try {
                // This reads the file and queues the confirm event. The import itself only starts
                // after confirmImport.
                loadCsvFile(this@SecurityDataViewModel, uri)
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Reads the CSV lines for wellbeing survey files; other files are reported as not importable. */
    val csvParser = CsvParser()

    inner class CsvParser {
        fun isWellbeingSurveyCsv(reader: java.io.BufferedReader): Boolean {
            // The mark lets up to 64 KiB be read and still reset. A longer first line can make
            // reset throw.
            reader.mark(MAX_HEADER_LENGTH)
            // An empty file yields an empty header rather than null.
            val header = reader.readLine().orEmpty()
            // Rewinds the reader so that whichever parser runs next sees the header line again.
            reader.reset()
            return wellbeingRepository.hasValidHeader(CsvSource(StringReader(header)))
        }
    }

    suspend fun importWellbeingSurveyCsv(reader: java.io.BufferedReader) {
        val lines = withContext(Dispatchers.IO) {
            with(wellbeingRepository) { CsvSource(reader).parseCsv() }.filterIsInstance<SurveyLine>()
        }
        // This overwrites any rows read earlier that were never confirmed.
        pendingLabels = lines
        // One survey per timestamp: the dialog asks to import that many.
        sendEvent(Action.Progress(ImportProgress(lines.groupBy { it.timestamp }.size, 0)))
    }

    suspend fun importCheckInCsv(reader: java.io.BufferedReader) {
        val checkIns = withContext(Dispatchers.IO) { checkInRepository.loadCheckInsToImport(CsvSource(reader)) }
        // An empty result produces only the error toast. No Progress event is sent, so no confirm
        // dialog appears.
        if (checkIns.isEmpty()) {
            handleImportError("no check-ins in the file", null, null)
            return
        }
        pendingLabels = checkIns
        sendEvent(Action.Progress(ImportProgress(checkIns.size, 0)))
    }

    fun handleImportError(message: String, uri: Uri?, error: Exception?) {
        android.util.Log.w("SecurityDataViewModel", "import failed: $message ($uri)", error)
        // As the screen tells the import's other outcomes (started, done): a toast; its Label dialog is the export's failure.
        android.widget.Toast.makeText(context, R.string.notification_import_failed_message, android.widget.Toast.LENGTH_LONG).show()
    }

    private fun confirmImport() {
        // The rows are taken and cleared before the launch, so a second confirm hands the worker
        // an empty list instead of the same rows again.
        val labels = pendingLabels
        pendingLabels = emptyList()
        viewModelScope.launch(launchContext) {
            isLoading.value = true
            try {
                // The worker stores what the repository holds and shows its progress as a notification.
                importDataRepository.setData(labels)
                val request = OneTimeWorkRequestBuilder<ImportDataWorker>().build()
                val workManager = WorkManager.getInstance(context)
                workManager.enqueue(request)
                // Suspends until the work reaches SUCCEEDED, FAILED or CANCELLED. Only SUCCEEDED
                // sends Done, which closes the dialog and shows the success toast.
                val info = workManager.getWorkInfoByIdFlow(request.id).first { it != null && it.state.isFinished }
                if (info?.state == WorkInfo.State.SUCCEEDED) sendEvent(Action.Done)
                else handleImportError("storing the imported data", null, null)
            } catch (e: Exception) {
                handleImportError("storing the imported data", null, e)
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Quotes a field only when it holds a comma, quote or newline, and doubles inner quotes. For
     * example, a,b becomes "a,b", say "hi" becomes "say ""hi""", and plain stays as it is.
     */
    private fun csvField(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value

    private companion object {
        const val MAX_HEADER_LENGTH = 64 * 1024
    }
}
