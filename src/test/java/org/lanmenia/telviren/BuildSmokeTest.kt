/*
 * Runs under Robolectric with a plain Application, so none of the app's own startup code runs. The
 * one test reads the app name string and encodes an AiSettings value with the default Json, then
 * decodes it again.
 */
package org.lanmenia.telviren

import android.app.Application
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build's own check: the app's resources load under Robolectric and its stored settings round-trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildSmokeTest {
    @Test
    fun resourcesAndSettingsLoad() {
        assertEquals("Telviren", RuntimeEnvironment.getApplication().getString(R.string.app_name))
        // Both fields are set away from any default, so a field lost in encoding shows as a
        // mismatch. assertEquals compares with equals, so this passes only if AiSettings compares
        // by field values.
        val stored = Json.encodeToString(AiSettings.serializer(), AiSettings(isAIEnabled = true, rejectEnableCount = 2))
        assertEquals(AiSettings(isAIEnabled = true, rejectEnableCount = 2), Json.decodeFromString(AiSettings.serializer(), stored))
    }
}
