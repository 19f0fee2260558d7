package app.di2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppComponentWalkTmpTest {
    @Test
    fun walk() {
        val component = AppComponent(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
        for (field in AppComponent::class.java.fields) {
            if (!javax.inject.Provider::class.java.isAssignableFrom(field.type)) continue
            try {
                val v = (field.get(component) as javax.inject.Provider<*>).get()
                println("WALK ok ${field.name} ${v?.javaClass?.name}")
            } catch (e: Throwable) {
                println("WALK FAIL ${field.name} $e")
            }
        }
    }
}
