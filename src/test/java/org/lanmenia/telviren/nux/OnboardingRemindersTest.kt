/*
 * Tests onboarding step 7's reminders with a real DataStore-backed settings manager and an
 * in-memory repository fake. The view model's frequency comes from a SavedStateHandle; its uiState
 * is rendered by Content, then edited and saved through the onSetTime and onDone extensions. The
 * test finally reads back what the fake received and the navigation event the model emitted.
 */
package org.lanmenia.telviren.nux

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import app.data.converter.Reminder
import app.datastore.DataStoreManagerImpl
import app.onboarding.reminders.Content
import app.onboarding.reminders.canSchedule
import app.onboarding.reminders.onDone
import app.onboarding.reminders.onSetTime
import app.repository.NotificationSettingsRepository
import app.theme.AppTheme
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType
import org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel
import app.navigation.NavigationEvent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.DefaultProvider
import org.lanmenia.telviren.host.TestLog

/** Onboarding 7: the reminders of the chosen frequency, a changed time, then saving them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingRemindersTest {
    /**
     * Runs main-looper work due within 300 ms so the view model's launched work and the
     * composition complete before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Keeps what is saved; exact alarms as [exact]. */
    private class Reminders(private val exact: Boolean) : NotificationSettingsRepository {
        // Null until saveReminders is called; the final asserts read it.
        var saved: List<Reminder>? = null
        override suspend fun setEnabled(enabled: Boolean) {}
        override suspend fun saveReminders(reminders: List<Reminder>) { saved = reminders }
        // flowOf evaluates saved when getCount is called, not when the flow is collected, so a
        // flow taken before a save keeps reporting the older count, 0 before any save.
        override fun getCount(): Flow<Int> = flowOf(saved?.size ?: 0)
        override fun scheduleReminder(localTime: LocalTime, notificationType: NotificationType): Flow<Unit> = emptyFlow()
        // The same snapshot rule as getCount: an empty list if nothing was saved when this was
        // called.
        override fun observeSettings(): Flow<List<Reminder>> = flowOf(saved.orEmpty())
        override suspend fun fetchReminderSchedule(): List<NotificationType> = emptyList()
        override fun scheduleNotification(reminder: Reminder): Flow<Unit> = emptyFlow()
        override fun observeEnabled(): Flow<Boolean> = flowOf(true)
        override fun cancelNotification(reminder: Reminder): Flow<Unit> = emptyFlow()
        override fun setInitialReminders(removedReminders: List<Reminder>): Flow<Unit> = emptyFlow()
        override fun reScheduleReminders() {}
        override fun reScheduleForNextDay(maxPerDay: Int) {}
        override fun updateReminder(reminder: Reminder): Flow<Unit> = emptyFlow()
        // Returns exact; the test passes false, and its canSchedule assert expects false with
        // that.
        override fun isEnabled(): Boolean = exact
    }

    @Test(timeout = 120000)
    fun remindersStepShowsTheChosenTimesAndSavesTheChangedOnes() {
        // DefaultProvider builds the DataStore on the Robolectric application context.
        val settings = DataStoreManagerImpl(DefaultProvider().provideDataStore(RuntimeEnvironment.getApplication()))
        val repository = Reminders(exact = false)
        // The "frequency" entry selects TWO_PER_DAY, which the next assert expects to yield
        // exactly two reminders, at 08:15 and 21:30.
        val model = Step7RemindersViewModel(repository, settings, TestLog(), SavedStateHandle(mapOf("frequency" to FrequencyType.TWO_PER_DAY)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { Content(model.uiState) } }
        idle()
        val reminders = model.uiState.reminders.value
        assertEquals(listOf(LocalTime.of(8, 15), LocalTime.of(21, 30)), reminders.map { it.time })
        // without exact alarms the step asks for them first
        assertFalse(model.uiState.canSchedule())

        // Only the first reminder's time changes: the copy keeps its other fields, and the save
        // assert expects the order unchanged, 09:00 then 21:30.
        model.uiState.onSetTime(reminders.first().copy(time = LocalTime.of(9, 0)))
        model.uiState.onDone()
        // Lets the save started by onDone run before saved is read.
        idle()
        assertEquals(listOf(LocalTime.of(9, 0), LocalTime.of(21, 30)), repository.saved?.map { it.time })
        // then onboarding goes on to the widget step
        assertEquals("onboarding/step8Widget", (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
    }
}
