package org.lanmenia.telviren.host

import java.io.File
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.ManifestFactory
import org.robolectric.internal.ManifestIdentifier
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowServiceManager

/**
 * Robolectric as the host that starts the app the way Android does: the manifest's content providers
 * (FirebaseInitProvider, androidx.startup's InitializationProvider, ...) are created before
 * Application.onCreate. Plain Robolectric creates them only when a test first asks for one.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * A device reads the SDK the app targets from the package's manifest, where the build put it (aapt's
     * --target-sdk-version, from the pom). Robolectric reads the source manifest, which names none, and takes 24:
     * the framework then treats the app as an old one (View.sAlwaysAssignFocus: clearFocus gives focus back to the
     * window's first focusable). The host reads that manifest with the build's uses-sdk added.
     */
    override fun getManifestFactory(config: Config): ManifestFactory {
        val factory = super.getManifestFactory(config)
        return ManifestFactory { c ->
            val id = factory.identify(c)
            val pom = File("pom.xml").readText()
            fun sdk(name: String) = Regex("<android.$name>(\\d+)<").find(pom)!!.groupValues[1]
            val manifest = File(System.getProperty("java.io.tmpdir"), "AppTestRunner-${ProcessHandle.current().pid()}.xml")
            if (!manifest.exists()) manifest.apply { deleteOnExit() }.writeText(id.manifestFile.toFile().readText().replaceFirst(Regex("<manifest[^>]*>"),
                "\$0\n    <uses-sdk android:minSdkVersion=\"${sdk("minSdk")}\" android:targetSdkVersion=\"${sdk("targetSdk")}\" />"))
            ManifestIdentifier(id.packageName, manifest.toPath(), id.resDir, id.assetDir, id.libraries, id.apkFile)
        }
    }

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
        // A phone has cameras (DeviceCamera: a back and a front one); Robolectric's device has none.
        sandbox.bootstrappedClass<Any>(DeviceCamera::class.java).getMethod("install").invoke(null)
        // A phone's network reaches the internet (DeviceNetwork); Robolectric's default mobile network does not.
        sandbox.bootstrappedClass<Any>(DeviceNetwork::class.java).getMethod("install").invoke(null)
    }
}
