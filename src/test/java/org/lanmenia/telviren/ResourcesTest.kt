/*
 * Three tests share the res getter. The class-level qualifiers fix the screen size and density,
 * and NATIVE graphics mode draws real pixels. Raw files are read as text and parsed with org.json,
 * and a vector drawable is walked with the XML pull parser. A Compose screen is set on a bare
 * activity, drawn into a bitmap and written as a PNG under target.
 */
package org.lanmenia.telviren

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.xmlpull.v1.XmlPullParser

/** The resources the code reads load, ids the code uses as numbers name the resource meant, and a screen shows them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class ResourcesTest {
    /**
     * A getter, not a stored value: each access reads the resources of the application Robolectric
     * set up for the current test.
     */
    private val res get() = RuntimeEnvironment.getApplication().resources

    @Test
    fun numericIdsNameTheResourceMeant() {
        // Each literal must match the id the build generated. If resources shift, the lookup
        // resolves to another entry or throws Resources.NotFoundException.
        assertEquals("ic_back_arrow", res.getResourceEntryName(2131232045))
        assertEquals("ic_i_accepted", res.getResourceEntryName(2131231594))
        assertEquals("Close", res.getString(2131820891))
        // The first 2 is the quantity that picks the plural form, and the second 2 is the format
        // argument put into the text.
        assertEquals("Share with 2 friends", res.getQuantityString(2131689481, 2, 2))
        assertEquals(3, res.getStringArray(2130903044).size)
        assertEquals("wellbeing_questions", res.getResourceEntryName(2131755060))
        assertNotNull(ResourcesCompat.getFont(RuntimeEnvironment.getApplication(), 2131296267))
    }

    @Test
    fun dataFilesParse() {
        // Reads the whole raw resource as UTF-8 text; use closes the reader before the JSON is
        // parsed.
        fun raw(id: Int) = res.openRawResource(id).bufferedReader().use { it.readText() }
        val moods = JSONObject(raw(R.raw.moods))
        val names = JSONArray(raw(R.raw.moodnames))
        assertEquals(100, moods.length())
        assertEquals(100, names.length())
        // Each mood is keyed by the signs of its energy and pleasantness, with zero counting as
        // non-negative. With 100 moods, the next check holds only if four quadrants each hold
        // exactly 25.
        val quadrants = moods.keys().asSequence().map { moods.getJSONObject(it) }
            .groupingBy { (it.getDouble("energy") >= 0) to (it.getDouble("pleasantness") >= 0) }.eachCount()
        assertEquals(setOf(25), quadrants.values.toSet())
        assertTrue(JSONObject(raw(R.raw.tool_suggestions)).length() > 0)
        assertTrue(JSONObject(raw(R.raw.hotline_lines)).has("US"))
        assertTrue(JSONArray(raw(R.raw.constants)).length() > 0)
        // mood shapes are vectors whose path the mood tiles clip to
        val xml = res.getXml(R.drawable.mood_calm)
        var path: String? = null
        // Walks every event to the end of the document. With several path tags, the last one
        // decides the result, and a path without pathData sets it back to null.
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == "path") {
                path = (0 until xml.attributeCount).firstOrNull { xml.getAttributeName(it) == "pathData" }?.let { xml.getAttributeValue(it) }
            }
        }
        assertNotNull(path)
    }

    @Test
    fun screenShowsStringsAndImages() {
        // setup() takes the activity through create, start and resume, so setContent has a window
        // to attach to.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column(Modifier.background(Color.White).padding(16.dp)) {
                Text(stringResource(R.string.ui_settings_page_title))
                Text(stringResource(2131820859))
                Text(stringResource(R.string.confirm_remove_message, "Sam"))
                Text(pluralStringResource(2131689481, 3, 3))
                Row {
                    // Literal ids and R constants are drawn side by side. A literal that no longer
                    // names a loadable image fails at composition.
                    listOf(2131232045, R.drawable.ic_close, 2131232050, 2131232052, R.drawable.ic_toggle_on,
                        R.drawable.ic_toggle_off, R.drawable.doubleArrow, R.drawable.mood_calm, 2131231594).forEach {
                        Image(painterResource(it), null, Modifier.size(40.dp))
                    }
                }
                Image(painterResource(R.drawable.bright_spots_thumbnail), null, Modifier.size(160.dp, 100.dp))
            }
        }
        // Runs pending main-looper work so that composition and layout finish first. Otherwise the
        // decor view could still measure zero, and createBitmap throws for a zero width or height.
        Robolectric.flushForegroundThreadScheduler()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory; if the target directory does not exist,
        // outputStream throws.
        val out = File("target", "resources-screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // More than 1000 bytes is a coarse sign that the PNG holds drawn content rather than a
        // near-blank image.
        assertTrue(out.length() > 1000)
    }
}
