/*
 * Renders the rate screen in a real window through the screen driver, then taps its nodes by
 * visible text or content description. The first test picks "Not helpful", checks that the
 * suggestion button's label fits on one line, and then reads the email address inside the intent
 * wrapped by the activity that the tap starts. The second test checks that the card's Save icon
 * turns the favorite flag from false to true. Both tests build their rate view model for the same
 * tool, with the breathe theme and the tools origin.
 */
package org.lanmenia.telviren.tools

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.ToolScreen
import app.di2.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.host.toolsRepository
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Rating a tool "not helpful" offers a suggestion by email to the tools team (the feedback sheet). */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class ToolsRateSuggestionTest {
    /**
     * A screen 1080 by 2160 pixels, with windows, so that layout and line wrapping are measured at
     * a fixed size.
     */
    @get:Rule
    val screen = ScreenDriver(idleMs = 100, size = 1080 to 2160, windows = true)

    @Before
    fun setUp() = localFirebase()

    @Test(timeout = 120_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real fonts, as the screen draws it
    fun notHelpfulOffersASuggestionByEmail() {
        val component = AppComponent(ApplicationContextModule(testApp))
        // The rate view model is built the same way in both tests, for the same tool id, theme and
        // origin.
        val rate = RateStrategyToolViewModel(toolsRepository(component), component.zalvaDorRepositoryProvider.get(),
            SavedStateHandle(mapOf("toolId" to "breathe_box", "toolType" to ToolTheme.BREATHE, "originScreen" to OriginScreen.TOOLS)))
        screen.show { ToolScreen(rate.screenState) }
        // Waits for the option to be composed before tapping it.
        screen.waitFor { screen.textNode("Not helpful") != null }
        screen.tap("Not helpful")
        screen.waitFor { screen.textNode("Send suggestion") != null }
        // its label stands on one line
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        // The semantics action fills the list with the label's text layout. The first entry is the
        // one that gets checked.
        screen.textNode("Send suggestion")!!.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(1, layouts[0].lineCount)
        screen.tap("Send suggestion")
        // Tapping the button starts one activity. Its wrapped intent is read through EXTRA_INTENT,
        // as a chooser carries it.
        val chooser = shadowOf(screen.activity).nextStartedActivity
        // single() requires exactly one recipient address.
        assertEquals("tools@app.example", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringArrayExtra(Intent.EXTRA_EMAIL)?.single())
    }

    @Test(timeout = 120_000)
    fun bookmarkIconSavesAToolNotYetSaved() {
        val component = AppComponent(ApplicationContextModule(testApp))
        val rate = RateStrategyToolViewModel(toolsRepository(component), component.zalvaDorRepositoryProvider.get(),
            SavedStateHandle(mapOf("toolId" to "breathe_box", "toolType" to ToolTheme.BREATHE, "originScreen" to OriginScreen.TOOLS)))
        screen.show { ToolScreen(rate.screenState) }
        screen.waitFor { screen.describedNode("Save") != null }
        // The tool starts out unsaved, so the tap below is what saves it.
        assertEquals(false, rate.screenState.isMarkedAsFavorite.value)
        // the card's bookmark icon saves the tool
        screen.tap(screen.describedNode("Save"))
        // Waits for the saved state to be reported through the view model's favorite flag.
        screen.waitFor { rate.screenState.isMarkedAsFavorite.value }
    }
}
