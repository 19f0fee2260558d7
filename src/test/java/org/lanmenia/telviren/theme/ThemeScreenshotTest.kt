package org.lanmenia.telviren.theme

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import app.telviren.ui.StepperWithTitle
import androidx.compose.ui.graphics.Color
import app.theme.AppDimensions
import app.theme.AppTheme
import app.theme.DarkColorPalette
import app.theme.LightColorPalette
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.BackButton
import app.ui.buttons.IconTextButton
import app.ui.buttons.PrimaryButton
import app.ui.buttons.TextButton
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app theme and the shared buttons drawn under Robolectric: the palette's background, legible text and buttons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class ThemeScreenshotTest {
    @Test
    fun themedScreenIsLegible() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var sheetScrim = Color.Unspecified
        var sheetText = Color.Unspecified
        var surfaceTint = Color.Unspecified
        activity.setContent {
            AppTheme {
                // MainActivity's M2 sheet layout dims the page by its default scrim; the sheets' M3 text takes LocalContentColor.
                sheetScrim = androidx.compose.material.ModalBottomSheetDefaults.scrimColor
                sheetText = androidx.compose.material3.LocalContentColor.current
                surfaceTint = androidx.compose.material3.MaterialTheme.colorScheme.surfaceTint
                StepperWithTitle(
                    title = { Text("Theme", style = LocalTypography.current.title) },
                    navigationIcon = { BackButton {} },
                ) { padding ->
                    Column(
                        Modifier.padding(padding).padding(LocalAppDimensions.current.screenPadding),
                        verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacingMedium),
                    ) {
                        Text("Body text on the screen's background", style = LocalTypography.current.body)
                        Text("Secondary text", color = LocalAppColorPalette.current.secondaryText,
                            style = LocalTypography.current.caption)
                        PrimaryButton(text = "Continue", onClick = {})
                        TextButton(text = "Maybe later", onClick = {})
                        IconTextButton(iconRes = R.drawable.ic_back_arrow, text = "Back", onClick = {})
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/theme.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The screen is painted in the palette's background; the text and the filled button add
        // pixels of other, lighter colours.
        val background = DarkColorPalette.background.toArgb()
        assertEquals(background, bitmap.getPixel(bitmap.width / 2, bitmap.height - 10))
        var light = 0
        for (y in 0 until bitmap.height step 4) for (x in 0 until bitmap.width step 4) {
            val p = bitmap.getPixel(x, y)
            if ((p shr 16 and 0xff) > 0xc0 && (p shr 8 and 0xff) > 0xc0 && (p and 0xff) > 0xc0) light++
        }
        assertTrue("no light text or button drawn", light > 500)

        assertEquals(DarkColorPalette.primaryText, sheetText)
        assertTrue(sheetScrim.compositeOver(DarkColorPalette.background).luminance() <= DarkColorPalette.background.luminance())
        // A switch's checked track (accent) differs from its thumb (textPrimary).
        assertNotEquals(DarkColorPalette.textPrimary, DarkColorPalette.accent)
        // The tools intro's button, bottomInset up, clears the tab bar.
        assertTrue(AppDimensions().bottomInset >= AppDimensions().bottomBarHeight)
        // Tool-card labels (container) are light on the dark theme gradients; the fades start clear.
        assertTrue(DarkColorPalette.container.luminance() > 0.5f)
        assertEquals(0f, DarkColorPalette.gradientStart.alpha)
        // Dim labels (tertiary: the search bar's placeholder and Clear, unselected options) read on the background.
        for (p in listOf(DarkColorPalette, LightColorPalette)) {
            assertTrue((p.tertiary.luminance() + 0.05f) / (p.background.luminance() + 0.05f) >= 4.5f ||
                (p.background.luminance() + 0.05f) / (p.tertiary.luminance() + 0.05f) >= 4.5f)
            // The check-in editors' titles (onAccent) read on their top bar (the background).
            val (hi, lo) = listOf(p.onAccent.luminance(), p.background.luminance()).sortedDescending()
            assertTrue((hi + 0.05f) / (lo + 0.05f) >= 4.5f)
            // The note editor's text (secondaryBg) reads on the background too.
            val (hi2, lo2) = listOf(p.secondaryBg.luminance(), p.background.luminance()).sortedDescending()
            assertTrue((hi2 + 0.05f) / (lo2 + 0.05f) >= 4.5f)
            // What the first commit draws on the buttons' fills reads on them (3:1): the delete cards' labels (accentEnd,
            // cardContent), the reminder sheet's (primary), the AI intro's (secondaryText), the top bars' icons
            // (accentStart), the next arrow, the dismiss dialog's and the feedback's Close (buttonContent).
            for ((fg, bg) in listOf(p.accentEnd, p.cardContent, p.primary, p.secondaryText, p.accentStart, p.buttonContent)
                .map { it to p.buttonBackground } + listOf(p.buttonContent to p.primary, p.buttonContent to p.buttonContainer)) {
                val (hi3, lo3) = listOf(fg.luminance(), bg.luminance()).sortedDescending()
                assertTrue("$fg on $bg", (hi3 + 0.05f) / (lo3 + 0.05f) >= 3f)
            }
        }
        // The camera's selected 1x chip: white on the accent fill (3:1); the accent as text on the dark background (4.5:1).
        val accent = DarkColorPalette.accent.luminance()
        assertTrue((DarkColorPalette.textPrimary.luminance() + 0.05f) / (accent + 0.05f) >= 3f)
        assertTrue((accent + 0.05f) / (DarkColorPalette.background.luminance() + 0.05f) >= 4.5f)
        // A photo card's date (highlightContent) reads on its 45% black scrim over a mid-grey photo, and the detail's mood
        // count (highlightContent too) on each mood's placeholder colour (4.5:1).
        for (p in listOf(DarkColorPalette, LightColorPalette)) for (bg in listOf(Color.Black.copy(alpha = 0.45f).compositeOver(Color(0xFF808080))) +
            File("src/main/res/drawable").listFiles { f -> f.name.startsWith("mood_") && f.name.endsWith(".xml") }!!.map { Color(android.graphics.Color.parseColor(Regex("fillColor=\"(#\\w+)\"").find(it.readText())!!.groupValues[1])) }) {
            val (hi4, lo4) = listOf(p.highlightContent.luminance(), bg.luminance()).sortedDescending()
            assertTrue("${p.highlightContent} on $bg", (hi4 + 0.05f) / (lo4 + 0.05f) >= 4.5f)
        }
        // The tab bar's tonal elevation tints its surface with the palette's primary, not Material's default purple.
        assertEquals(DarkColorPalette.primary, surfaceTint)
    }
}
