package app.di2

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner

/**
 * The factory builds each of the 124 view models its map names, over the started app's component, as
 * HiltViewModelFactory asks it to.
 */
@RunWith(AppTestRunner::class)
class ViewModelFactoryTest {
    @Test(timeout = 120000)
    fun theFactoryBuildsEachViewModelItNames() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val retained = RetainedComponent(component, null)
        // The one navigation argument a view model cannot do without (LorraNix parses its content type).
        val handle = SavedStateHandle(mapOf("lorraNixType" to "CREATE_CHECK_IN"))
        val map = ViewModelFactory(component, retained, handle).viewModelClassMap
        assertEquals(124, map.size)
        for ((name, provider) in map) {
            assertEquals(name, (provider as javax.inject.Provider<*>).get()!!.javaClass.name)
        }
    }
}
