package org.lanmenia.telviren.background

import androidx.test.core.app.ApplicationProvider
import app.util.CacheMode
import java.io.FileNotFoundException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils

/**
 * Camera/gallery images through the manifest's ComposeFileProvider. Closing a provider's file needs the JVM flag
 * --add-opens java.base/java.io=ALL-UNNAMED (Robolectric's ParcelFileDescriptor), in surefire's argLine.
 */
@RunWith(AppTestRunner::class)
class FileProviderTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** A camera/gallery image goes through the app's file provider, is copied in, read back and deleted. */
    @Test(timeout = 120_000)
    fun fileProviderServesTheAppsImages() {
        val temp = ImageFileUtils.createTempImageUri(app)
        assertEquals("org.lanmenia.telviren.fileprovider", temp.authority)
        app.contentResolver.openOutputStream(temp)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        val copy = ImageFileUtils.copyImageToInternal(temp, "me", app)!!
        assertArrayEquals(byteArrayOf(1, 2, 3), app.contentResolver.openInputStream(copy)!!.use { it.readBytes() })
        ImageFileUtils.deleteImage(copy, app, CacheMode.INTERNAL) { throw it }
        assertTrue(runCatching { app.contentResolver.openInputStream(copy)!!.close() }.exceptionOrNull() is FileNotFoundException)
    }
}
