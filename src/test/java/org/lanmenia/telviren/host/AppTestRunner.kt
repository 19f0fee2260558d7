package org.lanmenia.telviren.host

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowServiceManager

/**
 * Robolectric as the host that starts the app the way Android does: the manifest's content providers
 * (FirebaseInitProvider, androidx.startup's InitializationProvider, ...) are created before
 * Application.onCreate. Plain Robolectric creates them only when a test first asks for one.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass
            .getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // Android's runtime always has a default handler (it logs and ends the process); the JVM here has
        // none, so Crashlytics' handler (set up by App.onCreate) would call System.exit(1) on any uncaught
        // exception of a background thread, ending the test JVM. Log them as Android's logcat would.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("E/AndroidRuntime: FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace()
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // A phone whose framework has no credential service: androidx.credentials then asks the provider that the
        // manifest names (the sign-in stand-in in stubs/). Robolectric's own credential service never answers.
        sandbox.bootstrappedClass<Any>(ShadowServiceManager::class.java)
            .getMethod("setServiceAvailability", String::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, "credential", false)
    }
}
