package app.di2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The singleton component over a plain application: each singleton is created once and shared, and the settings
 * DataStore it provides stores what the app's settings helper writes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentTest {
    private val component = AppComponent(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))

    @Test
    fun singletonsAreSharedAndStaticAccessorsReadTheSameProviders() {
        assertSame(component.moshiProvider.get(), component.moshiProvider.get())
        assertSame(component.dataStoreProvider.get(), component.dataStoreProvider.get())
        assertSame(component.exoPlayerProvider.get(), component.exoPlayerProvider.get())
        assertSame(component.applicationContextModule, AppComponent.getApplicationContextModule(component))
        assertSame(ApplicationProvider.getApplicationContext<Application>(), component.application())
        assertNotNull(AppComponent.getPopupManagerProvider(component).get())
    }

    @Test
    fun settingsWrittenThroughOneHelperAreReadThroughAnother() = runBlocking {
        val writer = AppComponent.createSettingsHelper(component)
        assertFalse(writer.onboardingComplete.first())
        writer.completeOnboarding()
        val reader = AppComponent.getSettingsHelper(component)
        assertTrue(reader.onboardingComplete.first())
        assertEquals(reader.getSettingsFlow().first(), component.dataStoreProvider.get().data.first())
    }
}
