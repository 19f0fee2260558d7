package org.lanmenia.telviren.background

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.runComposition
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import app.data.converter.CheckInWrapper
import app.di2.AppComponent
import app.remote2.Resource
import app.reminders.NotificationCategory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import friendsmedium.FriendsMediumWidget
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import java.util.ConcurrentModificationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.worker.ShareCheckInSyncWorker
import org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper

/**
 * The share and weekly-review workers (built by the app's WorkerFactory), the
 * friends widgets' data (read through the widgets' entry point) and the reminder alarm's receiver,
 * on the app's own component and the local Firebase stand-ins.
 */
@RunWith(AppTestRunner::class)
class BackgroundJobsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent
    private val settings = AppComponent.createSettingsHelper(component)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)!!)

    /** Ids differ from test to test: the local Firebase store lives as long as the test sandbox. */
    private val run = UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)

    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    /** Signs the one local user in as [uid] (as the sign-in screen does); their friend code. */
    private suspend fun signIn(uid: String, name: String): String {
        val token = b64("{}") + "." + b64(JSONObject().put("sub", uid).put("name", name).toString()) + ".x"
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        val user = LoggedUser(uid, name, "")
        settings.setLoggedUser(user)
        return (component.userCodeServiceProvider.get().saveAuthUser(user).last() as Resource.Success).data.id
    }

    /** [uid] invites Bob, Bob adds their code; Bob stays signed in. The group id. */
    private suspend fun befriend(uid: String, name: String): String {
        val codes = component.userCodeRepositoryProvider.get()
        val code = signIn(uid, name)
        val invite = codes.createFriendInvite()
        signIn("bob$run", "Bob")
        return (codes.addFriendByCode(code, invite).last() as Resource.Success).data
    }

    /**
     * Builds [worker] with the WorkerFactory the app gives WorkManager and runs it (as WorkersTest does). The factory is
     * this test's component's: WorkManager's singleton outlives the app of an earlier test in the same sandbox.
     */
    private fun run(worker: Class<out ListenableWorker>): ListenableWorker.Result {
        val workManager = WorkManagerImpl.getInstance(app)
        val factory = component.workerFactory()
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(worker.name), WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, factory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() },
        )
        val instance = factory.createWorkerWithDefaultFallback(app, worker.name, parameters)!!
        assertTrue(worker.isInstance(instance))
        return instance.startWork().get(60, TimeUnit.SECONDS)
    }

    /** The check-in just saved is shared in the background with the friends chosen in the sharing settings. */
    @Test(timeout = 180_000)
    fun shareWorkerSendsThePendingCheckInToFriends() = runBlocking {
        val groupId = befriend("ann$run", "Ann")
        val mood = component.moodRepositoryProvider.get().getAllMoods().first()
        val checkIn = CheckIn(moodId = mood.id)
        component.sessionRepositoryProvider.get().addCheckIn(CheckInWrapper(checkIn, emptyList()))
        settings.setSharingPreferences(SharingPreferences(sharedUidFriends = listOf(groupId)))

        assertEquals(ListenableWorker.Result.success(), run(ShareCheckInSyncWorker::class.java))
        val group = FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await()
        assertEquals(checkIn.uuid, group.get("checkIns.bob$run.id"))
        assertEquals(listOf(mood.id), group.get("checkIns.bob$run.moodIds"))
    }

    /** The weekly sync arms the week-in-review alarm again (for the start of next week). */
    @Test(timeout = 180_000)
    fun weeklyReviewSyncRearmsTheWeeklyAlarm() {
        fun weekly() = alarms.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.component?.className == "org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver"
        }
        weekly().forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        assertTrue(weekly().isEmpty())
        assertEquals(ListenableWorker.Result.success(), run(WeeklyReviewNotificationsSyncWorker::class.java))
        assertEquals(1, weekly().size)
        assertTrue(weekly().single().triggerAtTime > System.currentTimeMillis())
    }

    /**
     * The friends widgets list the accepted friends, the one who shared last first; the small one fewer; the
     * medium one draws the friend's latest feeling.
     */
    @Test(timeout = 180_000)
    fun friendsWidgetsListFriendsLatestShareFirst() = runBlocking {
        befriend("ann$run", "Ann")
        val cleosGroup = befriend("cleo$run", "Cleo")
        signIn("cleo$run", "Cleo")
        val mood = component.moodRepositoryProvider.get().getAllMoods().first()
        component.checkInDaoProvider.get().insert(CheckIn(moodId = mood.id))
        val details = component.checkInRepositoryProvider.get().observeLatestCheckInDetails().first { it != null }!!
        component.groupRepositoryProvider.get().shareCheckIn("cleo$run", listOf(cleosGroup), details,
            org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode.ONLY_FEELING).last()
        signIn("bob$run", "Bob")

        assertEquals(listOf("Cleo", "Ann"), widgetFriends(4))
        assertEquals(listOf("Cleo"), widgetFriends(1))
        // The medium widget as the launcher shows it: Cleo, the one friend who shared, and her feeling
        val shown = widgetTexts(FriendsMediumWidget()) { "Cleo is feeling" in it }
        assertTrue(shown.toString(), mood.name in shown)
    }

    /** The texts of [widget] as its session composes it (off the main thread) and the launcher applies it, once [until] holds. */
    @OptIn(ExperimentalGlanceApi::class)
    private fun widgetTexts(widget: GlanceAppWidget, until: (List<String>) -> Boolean): List<String> {
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val shown = CoroutineScope(Dispatchers.Default).async {
            // Glance copies the views while its session recomposes them (ConcurrentModificationException): compose again
            widget.runComposition(app).map { texts(it.apply(app, FrameLayout(app))) }.retry(3) { it is ConcurrentModificationException }.first(until)
        }
        val deadline = System.currentTimeMillis() + 60_000
        while (!shown.isCompleted && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue("the widget did not show it in time", shown.isCompleted)
        return runBlocking { shown.await() }
    }

    /** What a friends widget lists, read as its session reads it: off the main thread, while the main looper runs. */
    private fun widgetFriends(count: Int): List<String> {
        val names = CoroutineScope(Dispatchers.IO).async { FriendsMediumWidget.loadFriends(app, count).map { it.name } }
        val until = System.currentTimeMillis() + 60_000
        while (!names.isCompleted && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue("the widget's friends were not read in time", names.isCompleted)
        return runBlocking { names.await() }
    }

    /** A reminder's alarm fires: the check-in reminder is posted and the reminder is armed for the next day. */
    @Test(timeout = 180_000)
    fun reminderAlarmPostsTheCheckInReminder() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        fun reminders() = alarms.scheduledAlarms.filter {
            shadowOf(it.operation).savedIntent.component?.className == "org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver"
        }
        val reminderRepository = component.reminderRepositoryProvider.get()
        // Setting it arms the alarm under the new row's id, which the receiver needs
        reminderRepository.scheduleReminder(LocalTime.now().plusMinutes(5), NotificationType.NORMAL).collect()
        fun idOf(alarm: ShadowAlarmManager.ScheduledAlarm) = shadowOf(alarm.operation).savedIntent.getIntExtra("idReminder", 0)
        val until = System.currentTimeMillis() + 60_000
        while (reminders().none { idOf(it) != 0 } && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        val alarm = reminders().single { idOf(it) != 0 }
        alarms.fireAlarm(alarm)
        val fired = System.currentTimeMillis() + 60_000
        while ((notifications.activeNotifications.none { it.id == 1010 } || reminders().none { it.triggerAtTime > alarm.triggerAtTime }) &&
            System.currentTimeMillis() < fired) {
            ShadowLooper.idleMainLooper(); Thread.sleep(10)
        }
        val posted = shadowOf(notifications).getNotification(1010)
        assertEquals("org.lanmenia.telviren.CHECK_IN_REMINDERS", posted.channelId)
        assertEquals(NotificationCategory.CREATE_CHECK_IN.title, shadowOf(posted).contentTitle)
        // Armed again for the next day
        assertTrue(reminders().any { it.triggerAtTime >= alarm.triggerAtTime + 23 * 3_600_000L })
    }
}
