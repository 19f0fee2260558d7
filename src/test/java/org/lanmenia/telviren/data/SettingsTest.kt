/*
 * Checks that settings written through DataStoreManagerImpl survive a restart. The store writes
 * them to a JSON file via TestSettingsSerializer, and each value is read back through a second
 * manager opened on the same file. The first store's scope is cancelled and joined before the
 * second opens, so the values must come from the file and not from memory. It runs under a plain
 * Application, without the app's own application class.
 */
package org.lanmenia.telviren.data

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.datastore.DataStoreManagerImpl
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import obvavia.HealthOption as CheckInImportOption
import obvavia.CheckInOption as WeatherMetricOption
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestSettingsSerializer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {

    /**
     * Builds a DataStore over the given file and scope with the test serializer, and wraps it in
     * the app's manager; the scope owns the DataStore's work until it is cancelled.
     */
    private fun open(file: File, scope: CoroutineScope) =
        DataStoreManagerImpl(DataStoreFactory.create(TestSettingsSerializer, scope = scope) { file })

    @Test
    fun settingsComeBackAfterRestart() = runBlocking {
        // Deletes any file left from an earlier run so only this test's writes are read back.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "settings_test.json").apply { delete() }
        val first = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // Each call stores one kind of setting; several, such as health, sharing and AI, take a
        // whole settings object rather than a single flag.
        open(file, first).apply {
            setHapticFeedbackEnabled(false)
            setDailyReminderEnabled(true)
            setFriendNotificationsEnabled(false)
            setLocationSettings(WeatherMetricOption.FAHRENHEIT)
            setHealthSettings(HealthSettings(sleepTrackingState = CheckInImportOption.AUTO))
            setSharingPreferences(SharingPreferences(alwaysAskToShare = false, lastShareMode = ShareCheckInMode.EVERYTHING))
            setAiSettings(AiSettings(isAIEnabled = true))
            setLoggedUser(LoggedUser("u1", "Sam", null))
            completeOnboarding()
            setToolsTabAnimations(false)
        }
        // DataStore rejects two active instances on one file in a process, so the first scope is
        // cancelled and joined before the file is reopened.
        first.coroutineContext.job.cancelAndJoin()
        val second = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // A new DataStore on the same file, so every read below is served from what was written to
        // disk.
        val again = open(file, second)
        assertEquals(false, again.getHapticFeedbackEnabled().first())
        assertEquals(true, again.dailyReminderEnabled.first())
        assertEquals(false, again.getFriendNotificationsEnabled().first())
        assertEquals(WeatherMetricOption.FAHRENHEIT, again.getLocationSettings().first())
        assertEquals(CheckInImportOption.AUTO, again.getHealthSettings().first().sleepTrackingState)
        assertEquals(ShareCheckInMode.EVERYTHING, again.getSharingPreferences().first().lastShareMode)
        assertEquals(true, again.getAiSettings().first().isAIEnabled)
        assertEquals("Sam", again.loggedUser.first()?.displayName)
        assertEquals(true, again.getOnboardingCompleted().first())
        // Written through setToolsTabAnimations and read back as part of the accessibility
        // settings.
        assertEquals(false, again.getAccessibilitySettings().first().isToolsTabAnimationEnabled)
        // Cancels the second store's scope so its DataStore stops when the test ends.
        second.cancel()
    }
}
