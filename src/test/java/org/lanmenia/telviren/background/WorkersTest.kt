package org.lanmenia.telviren.background

import android.app.AlarmManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import app.di2.AppComponent
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.worker.ReminderSyncWorker
import org.lanmenia.telviren.worker.ResearchSyncWorker
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.firebaseSignIn
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's workers, built by the app's WorkerFactory (WorkManagerInitializer) and run by WorkManager. */
@RunWith(AppTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    private val alarms = shadowOf(alarmManager)

    /**
     * Builds [worker] with the WorkerFactory the app gives WorkManager (WorkManagerInitializer), this test's app's (WorkManager's
     * singleton outlives the app of an earlier test in the same sandbox), and runs it. (WorkManager's own scheduler does not
     * run work under Robolectric: it takes the test process for a secondary one.)
     */
    private fun run(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        val factory = component.workerFactory()
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(worker.name), WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor,
            factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
        val instance = factory.createWorkerWithDefaultFallback(app, worker.name, parameters)!!
        assertTrue(worker.isInstance(instance))
        return instance.startWork().get(60, TimeUnit.SECONDS)
    }

    private fun reminderAlarms() = alarms.scheduledAlarms.filter {
        shadowOf(it.operation).savedIntent.component?.className == "org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver"
    }

    /** The app start enqueues the periodic reminder sync; a run re-arms the stored reminders. */
    @Test(timeout = 180_000)
    fun reminderSyncRearmsStoredReminders() = runBlocking {
        val workManager = WorkManager.getInstance(app)
        val periodic = { workManager.getWorkInfosForUniqueWork("PeriodicReminderSyncWorker").get(60, TimeUnit.SECONDS) }
        val until = System.currentTimeMillis() + 60_000
        while (periodic().isEmpty() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(1, periodic().size)

        component.reminderRepositoryProvider.get().scheduleReminder(LocalTime.of(20, 0), NotificationType.NORMAL).collect()
        reminderAlarms().forEach { alarmManager.cancel(it.operation!!) }
        assertTrue(reminderAlarms().isEmpty())

        assertEquals(ListenableWorker.Result.success(), run(ReminderSyncWorker::class.java))
        val armed = System.currentTimeMillis() + 60_000
        while (reminderAlarms().isEmpty() && System.currentTimeMillis() < armed) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(1, reminderAlarms().size)
    }

    /** For a study participant (signed in, joined, research sync on) the sync uploads the check-ins not yet sent, once. */
    @Test(timeout = 180_000)
    fun researchSyncUploadsTheUnsentCheckIns() = runBlocking {
        val settings = AppComponent.getSettingsHelper(component)
        firebaseSignIn("ann", "Ann")
        settings.setLoggedUser(LoggedUser("ann", "Ann", ""))
        // joined a minute ago, as sending the demographic survey does (SurveyQuestionRepositoryImp.submit)
        settings.setDemographicSurveyCompletedAt(System.currentTimeMillis() - 60_000)
        settings.setIsCheckInSyncEnabled(true)
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get()
        val mood = component.moodRepositoryProvider.get().getAllMoods().first()
        checkIns.saveCheckIn(CheckIn(moodId = mood.id, comment = "for science"), null, emptyList(), 0, 0, 0)
        assertEquals(1, checkIns.getNotSyncCheckIns().size)

        assertEquals(ListenableWorker.Result.success(), run(ResearchSyncWorker::class.java))
        val sent = FirebaseFirestore.getInstance().collection("survey_check_ins").get().await().documents
        assertEquals(1, sent.size)
        assertEquals("ann", sent.single().get("uid"))
        // the sent check-in is marked (lastSurveySyncAt): a second run sends nothing again
        assertEquals(ListenableWorker.Result.success(), run(ResearchSyncWorker::class.java))
        assertEquals(1, FirebaseFirestore.getInstance().collection("survey_check_ins").get().await().documents.size)
    }
}
