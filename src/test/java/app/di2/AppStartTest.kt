package app.di2

import androidx.test.core.app.ApplicationProvider
import dagger.hilt.EntryPoints
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.startup.RemoteConfigInitializer

/** The app starts through InjectedApplication with its singleton component, as on a device. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test(timeout = 120000)
    fun applicationStartsWithItsComponent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent()
        assertTrue(component is AppComponent)
        assertSame(component, app.generatedComponent())
        assertSame(app, (component as AppComponent).application())
        // Entry points are looked up on the application, as the startup initializers do.
        assertSame(
            component.remoteConfigServiceProvider.get(),
            EntryPoints.get(app, RemoteConfigInitializer.RemoteConfigAccessor::class.java).getRemoteConfig(),
        )
    }
}
