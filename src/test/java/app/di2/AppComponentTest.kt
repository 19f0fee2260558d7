package app.di2

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The singleton component: every binding it holds is created, each singleton once, and the settings DataStore it
 * provides stores what the app's settings helper writes. The component is built over an App attached to the test's
 * context (App.onCreate itself needs Firebase, which the test environment does not start).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    private val app: App = App().also {
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(it, ApplicationProvider.getApplicationContext<Application>())
    }
    private val component = AppComponent(ApplicationContextModule(app))

    /** WorkManager's instance is process-wide: leave none behind for the next test in this process. */
    @After
    fun forgetWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test(timeout = 120000)
    fun everyBindingIsCreatedOnceAndShared() {
        // The work scheduler binding asks WorkManager for its instance, which the app's startup initializer makes.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        // Every provider field, walked by reflection so that the test follows the component as bindings join it.
        for (field in AppComponent::class.java.fields) {
            if (!javax.inject.Provider::class.java.isAssignableFrom(field.type)) continue
            val provider = field.get(component) as javax.inject.Provider<*>
            val value = provider.get()
            assertNotNull(field.name, value)
            if (field.name.endsWith("DaoProvider")) continue
            assertSame(field.name, value, provider.get())
        }
        assertSame(component.applicationContextModule, AppComponent.getApplicationContextModule(component))
        assertSame(app, component.application())
    }

    @Test(timeout = 120000)
    fun settingsWrittenThroughOneHelperAreReadThroughAnother() = runBlocking {
        val writer = AppComponent.createSettingsHelper(component)
        assertFalse(writer.onboardingComplete.first())
        writer.completeOnboarding()
        val reader = AppComponent.getSettingsHelper(component)
        assertTrue(reader.onboardingComplete.first())
        assertEquals(reader.getSettingsFlow().first(), component.dataStoreProvider.get().data.first())
    }

    @Test(timeout = 120000)
    fun theWorkerFactoryBuildsEachWorkerTheComponentKnows() {
        val executor = Executors.newSingleThreadExecutor()
        val factory = HiltWorkerFactory(component.workerFactories())
        fun parameters() = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            ProgressUpdater { _, _, _ -> error("not used") }, ForegroundUpdater { _, _, _ -> error("not used") },
        )
        for (workerClassName in component.workerFactories().keys) {
            assertEquals(workerClassName, factory.createWorker(app, workerClassName, parameters())?.javaClass?.name)
        }
        // Any other class is left to WorkManager's default factory.
        assertEquals(null, factory.createWorker(app, "no.such.Worker", parameters()))
    }
}
