/*
 * Covers two quotes behaviors, each test building its own app component and view models. The first
 * saves a quote and waits for the create screen to pop back. It then checks that the how-to modal
 * is still due, and that building QuotesViewModel alone makes it no longer due. The second taps
 * the category pill with a null category and expects no navigation event.
 */
package org.lanmenia.telviren.tools

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.navigation.NavigationEvent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.host.toolsRepository
import org.lanmenia.telviren.screens.home.tools.quotes.QuoteClickHandler
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import org.robolectric.annotation.Config

/** The quotes' how-to modal comes once: opening the quotes records it as shown. */
@RunWith(org.lanmenia.telviren.host.AppTestRunner::class)
@Config(application = TestApp::class)
class ToolsQuotesInstructionsTest {
    /**
     * Registered as a rule, so the driver takes part in each test's setup and teardown.
     */
    @get:Rule
    val screen = ScreenDriver(idleMs = 100)

    @Before
    fun setUp() = localFirebase()

    @Test(timeout = 180_000)
    fun quotesInstructionsComeOnce() {
        val component = AppComponent(ApplicationContextModule(testApp))
        val quotes = component.quotesRepositoryProvider.get()
        val create = CreateQuoteViewModel(quotes, SavedStateHandle())
        // The form's callbacks are invoked directly, with no screen composed.
        create.formState.onSetQuoteText.invoke("Keep going")
        create.formState.onSetAuthor.invoke("Me")
        create.formState.onSaveQuote.invoke()
        screen.waitFor { create.navigationEvents.value is NavigationEvent.PopBackStack }
        val education = component.popupManagerProvider.get()
        // After a quote has been saved, the modal must still be due before the quotes screen is
        // opened.
        assertTrue(runBlocking { education.shouldShowQuotesInstructions() })
        // The view model is never stored. Building it alone has to mark the instructions as shown.
        QuotesViewModel(toolsRepository(component), education, component.analyticsLoggerProvider.get(),
            component.quoteCategoryRepositoryProvider.get(), quotes, SavedStateHandle())
        // Polled through runBlocking until the stored flag says the modal is no longer due.
        screen.waitFor { !runBlocking { education.shouldShowQuotesInstructions() } }
    }

    /** The quotes' category pill, tapped before a category is shown (its label empty), opens nothing and does not crash. */
    @Test(timeout = 180_000)
    fun categoryPillWithoutCategoryDoesNothing() {
        val component = AppComponent(ApplicationContextModule(testApp))
        val model = QuotesViewModel(toolsRepository(component), component.popupManagerProvider.get(),
            component.analyticsLoggerProvider.get(), component.quoteCategoryRepositoryProvider.get(),
            component.quotesRepositoryProvider.get(), SavedStateHandle())
        // as QuoteContent builds the pill's click with the screen's selected category, null until the pager reports one
        QuoteClickHandler(model.uiState, null).invoke()
        // No navigation event means the null category was ignored instead of being opened.
        assertTrue(model.navigationEvents.value == null)
    }
}
