/*
 * Builds a SecurityDataViewModel over a LocalData store and stub repositories, shows
 * SecurityDataContent in a Robolectric AppCompatActivity, then feeds the view model a two-row CSV
 * through loadCsvFile. It waits until the confirm message formatted with the count 2 appears, taps
 * cancel, and waits until that message is gone. The ScreenDriver rule is given the controller and
 * activity before its idle, waitFor and tap are used.
 */
package org.lanmenia.telviren.settings

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import app.importdata.ImportDataRepositoryImp
import app.settings.devmode.SettingsCollectorContract
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataContent
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel
import org.lanmenia.telviren.screens.settings.securitydata.loadCsvFile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Data & privacy's import: a read check-in CSV is offered for import in the first commit's dialog
 * (app.friendcode.dialog.showDialog) with the number of rows read; its cancel closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ImportConfirmDialogTest {
    /** The dialog is a window of its own. */
    @get:Rule
    val screen = ScreenDriver(windows = true)

    /**
     * Answers every call on interface T through a dynamic proxy: methods declared to return Flow
     * get flowOf(false), primitive boolean ones get false, and all others get null.
     */
    private inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            kotlinx.coroutines.flow.Flow::class.java -> flowOf(false)
            java.lang.Boolean.TYPE -> false
            else -> null
        }
    } as T

    /**
     * Covers the cast of the AppCompatActivity controller to the ComponentActivity type the
     * ScreenDriver field takes; the cast holds because AppCompatActivity extends
     * ComponentActivity.
     */
    @Suppress("UNCHECKED_CAST")
    @Test(timeout = 120000)
    fun aReadCsvIsOfferedForImportWithItsCount() {
        val local = LocalData("import_dialog_settings.json")
        // Rows below take moods at indexes 0 and 5, so the store needs at least six moods.
        val all = runBlocking { local.moods.getAllMoods() }
        val csv = File(testApp.cacheDir, "dialog.csv")
        // A header and two check-in rows, so the dialog expects 2; the moods are written by their
        // capitalizedName.
        csv.writeText(
            "Date,Mood,Tags (People),Tags (Places),Tags (Events),Exercise,Sleep,Menstrual,Steps,Meditation,Weather,Temperature (F),Notes\n" +
                "2026 Mon Dec 14 9:30 AM,${all[0].capitalizedName},\"\",\"\",\"\",\"\",\"\",,\"\",,,\"\",\"one\"\n" +
                "2026 Tue Dec 15 6:05 PM,${all[5].capitalizedName},\"\",\"\",\"\",\"\",\"\",,\"\",,,\"\",\"two\"\n"
        )
        // The import repository shares local.checkIns with the view model.
        val vm = SecurityDataViewModel(local.checkIns, quiet<WellbeingRepository>(), local.settings, security.SecurityRepositoryImp(local.settings),
            testApp as android.app.Application, quiet<SettingsCollectorContract>(), ImportDataRepositoryImp(local.checkIns, quiet<WellbeingRepository>()))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        screen.controller = controller as ActivityController<ComponentActivity>
        screen.activity = controller.get()
        controller.get().setContent { AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { SecurityDataContent(vm.uiState) } } }
        screen.idle()

        // Blocks until the CSV is read, so the dialog's state is set before the wait below.
        runBlocking { loadCsvFile(vm, Uri.fromFile(csv)) }
        // Built from the same string resource with 2, so the match depends on the row count, not
        // on fixed text.
        val offer = testApp.getString(R.string.import_confirm_message, 2)
        screen.waitFor { offer in screen.texts() }
        screen.tap(testApp.getString(R.string.cancel))
        screen.waitFor { offer !in screen.texts() }
        // Closes the local store once the dialog has closed.
        local.close()
    }
}
