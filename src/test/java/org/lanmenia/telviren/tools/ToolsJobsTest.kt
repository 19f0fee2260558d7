package org.lanmenia.telviren.tools

import android.app.Application
import app.quotes.QuotesRepositoryImp
import app.quotes.nav.QuoteCategory
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.data.remote.model.QuotesRemote
import org.lanmenia.telviren.host.settingsStore
import androidx.lifecycle.SavedStateHandle
import app.breathe.BreatheRequest
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.NavigationEvent
import app.quotes.nav.QuoteCategoryIds
import app.screens.toolbox.HomeTool
import app.screens.toolbox.route
import app.sharedstate.SharedCyvaToRepository
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import app.ui.graphics.Editor
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
import org.lanmenia.telviren.screens.home.tools.breathe.about.BreatheAboutViewModel
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel
import org.lanmenia.telviren.screens.home.tools.breathe.practice.BreathePracticeViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolsScreenContent
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
import org.lanmenia.telviren.screens.home.tools.quotes.category.QuotesCategoryViewModel
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel
import org.lanmenia.telviren.screens.home.tools.rethink.RethinkViewModel
import org.lanmenia.telviren.screens.home.tools.search.SearchToolViewModel
import app.search.bookmark.SearchToolContent
import app.search.bookmark.SearchToolScreen
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.toolsRepository

/** The tools tab through the app's view models, repositories, database and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ToolsJobsTest {
    /** The app's application type without the app's start-up (ToolsBestJobsTest names it; the others take host.TestApp). */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    private val quotes by lazy { component.quotesRepositoryProvider.get() }
    private val log by lazy { component.analyticsLoggerProvider.get() }
    private val tools by lazy { toolsRepository(component, log) }

    private val screen = ScreenDriver(idleMs = 100)

    /** Collects the flow while [done] is awaited, as a screen would. */
    private fun <T> StateFlow<T>.await(done: (T) -> Boolean) = screen.await(this, done)

    private fun routeOf(event: NavigationEvent?): String? = (event as? NavigationEvent.NavigateTo)?.route

    @Before
    fun setUp() {
        // Android always has a default uncaught handler: without it, Crashlytics' would end the JVM when a Firebase
        // background task fails under Robolectric (host/AppTestRunner does the same).
        org.lanmenia.telviren.host.logUncaught()
        localFirebase()
    }

    @Test(timeout = 180_000)
    fun quotesAreWrittenBrowsedSavedAndDeleted() {
        // write two quotes of one's own (they are stored in the database)
        for (text in listOf("Keep going", "Small steps count")) {
            val create = CreateQuoteViewModel(quotes, SavedStateHandle())
            create.formState.onSetQuoteText.invoke(text)
            create.formState.onSetAuthor.invoke("Me")
            create.formState.onSaveQuote.invoke()
            screen.waitFor { routeOf(create.navigationEvents.value) == null && create.navigationEvents.value is NavigationEvent.PopBackStack }
        }
        val stored = runBlocking { quotes.getYourQuotesAsync() }
        assertEquals(listOf("Keep going", "Small steps count"), stored.map { it.text }.sorted())

        // the category list now offers the user's own quotes
        val categories = QuotesCategoryViewModel(component.quoteCategoryRepositoryProvider.get(), quotes, SavedStateHandle())
        categories.uiState.localCategories.await { it.contains(QuoteCategoryIds.YOURS) }

        // the pager shows them under "all" and "yours"; saving one adds the "saved" category
        val browse = QuotesViewModel(tools, component.popupManagerProvider.get(), log, component.quoteCategoryRepositoryProvider.get(), quotes, SavedStateHandle())
        val sections = browse.uiState.quotes.await { it[QuoteCategoryIds.CUSTOM]?.size == 2 }
        val first = sections.getValue(QuoteCategoryIds.CUSTOM).first()
        browse.uiState.onToggleBookMark.invoke(first)
        browse.uiState.bookMarks.await { it.containsKey(first.id) }

        // delete the first one
        val delete = DeleteQuoteViewModel(quotes, SavedStateHandle(mapOf("quoteId" to first.localId.toString())))
        delete.actions.onDelete.invoke()
        screen.waitFor { runBlocking { quotes.getYourQuotesAsync() }.size == 1 }
        assertTrue(runBlocking { quotes.getYourQuotesAsync() }.none { it.id == first.id })

        // remote quotes that tie on ranking come shorter text first
        val category = QuoteCategory("calm", "Calm", null)
        val remote = arrayListOf(QuotesRemote("a", text = "A longer quote", ranking = "2", category = "calm"),
            QuotesRemote("b", text = "Short one", ranking = "2", category = "calm"), QuotesRemote("c", text = "Top", ranking = "5", category = "calm"))
        assertEquals(listOf("Top", "Short one", "A longer quote"),
            (quotes as QuotesRepositoryImp).combineRemoteQuotes(remote, linkedMapOf("calm" to mutableListOf(category))).map { it.text })
    }

    /** A later list of remote quotes keeps the quotes of a category the first list did not have. */
    @Test(timeout = 120_000)
    fun laterRemoteQuotesKeepTheirNewCategory() {
        val repository = quotes as QuotesRepositoryImp
        val first = arrayListOf(QuotesRemote("a", text = "Breathe", category = "calm"))
        repository.combineRemoteQuotes(first, repository.groupByCategory(first))
        val later = arrayListOf(QuotesRemote("a", text = "Breathe", category = "calm"), QuotesRemote("b", text = "Begin", category = "courage"))
        assertEquals(setOf("Breathe", "Begin"), repository.combineRemoteQuotes(later, repository.groupByCategory(later)).map { it.text }.toSet())
    }

    /** Once the intro is seen, the toolbox's bubble tip is sent the first time the tab opens, not again. */
    @Test(timeout = 120_000)
    fun toolboxBubbleTipComesOnce() {
        val settings = settingsStore("tools-tip.json")
        runBlocking { settings.setToolIntroductionDisplayed() }
        fun toolbox() = ToolsViewModel(
            component.exoPlayerProvider.get(), settings, component.quoteCategoryRepositoryProvider.get(),
            toolstate.ToolStateHolder(), NoEditor, SharedCyvaToRepository(), tools, log, quotes,
        )
        assertEquals(ToolsViewModel.ToolsEvent.DisplayToolboxBubbleTip, screen.awaitValue(toolbox().eventFlow) { true })
        screen.waitFor { runBlocking { settings.getToolboxBubbleTip().first() } }
        val again = toolbox()
        repeat(20) { screen.idle() }
        assertEquals(null, again.eventChannel.tryReceive().getOrNull())
    }

    /** The bubble tip shows in its popup over the toolbox's add-a-tool card, once the intro is seen. */
    @OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun toolboxBubbleTipShowsOnTheToolsScreen() {
        val settings = settingsStore("tools-tip-ui.json")
        runBlocking { settings.setToolIntroductionDisplayed() }
        val toolbox = ToolsViewModel(
            component.exoPlayerProvider.get(), settings, component.quoteCategoryRepositoryProvider.get(),
            toolstate.ToolStateHolder(), NoEditor, SharedCyvaToRepository(), tools, log, quotes,
        )
        // The shown popup polls its place on every frame (Compose's Popup), so the looper is driven by task counts:
        // idling by time would never end. The tip's popup is a window of its own (windows = true).
        val ui = ScreenDriver(tasks = 50, windows = true)
        try {
            ui.show {
                androidx.compose.animation.SharedTransitionLayout {
                    androidx.compose.animation.AnimatedContent(Unit) { _ ->
                        ToolsScreenContent(toolbox.uiState, this)
                    }
                }
            }
            ui.waitFor { ui.texts().any { it.startsWith("Tap and hold a tool") } }
        } finally {
            ui.close()
        }
    }

    /** A saved quote shows in the toolbox row as its thumbnail (quote mark and text), a saved best selfie as its card
     *  with its strengths; the row is filled to five slots. */
    @OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
    @Test(timeout = 120_000)
    fun toolboxRowShowsASavedQuoteAndAddCards() {
        // a quote of the quotes collection (as the Firestore stand-in ships it), saved to the toolbox
        val quote = runBlocking { quotes.getRemoteQuotesAsync(com.google.firebase.firestore.Source.SERVER) }.first { it.text == "You can feel unsure and still begin." }
        runBlocking { tools.bookmarkTool(quote) }
        val settings = settingsStore("tools-row-ui.json")
        runBlocking { settings.setToolIntroductionDisplayed() }
        val toolbox = ToolsViewModel(
            component.exoPlayerProvider.get(), settings, component.quoteCategoryRepositoryProvider.get(),
            toolstate.ToolStateHolder(), NoEditor, SharedCyvaToRepository(), tools, log, quotes,
        )
        toolbox.uiState.favoriteTools.await { list -> list.any { it.id == quote.id } }
        // driven by task counts, as the bubble tip's popup polls every frame (see the test above)
        val ui = ScreenDriver(tasks = 50, windows = true)
        try {
            ui.show {
                androidx.compose.animation.SharedTransitionLayout {
                    androidx.compose.animation.AnimatedContent(Unit) { _ ->
                        ToolsScreenContent(toolbox.uiState, this)
                    }
                }
            }
            ui.waitFor { ui.texts().contains("You can feel unsure and still begin.") }
            assertTrue(ui.texts().contains("\u201c"))
            // with fewer than four tools saved, "add a tool" cards fill the row (up to five slots; the narrow test
            // screen shows the row's start only: the saved card, wide enough for a name's words, and the first of them)
            assertTrue(toolbox.uiState.favoriteTools.value.size < 4)
            assertTrue(ui.texts().count { it == "+" } >= 1)
            // a tap on the thumbnail opens the quote
            ui.tap("You can feel unsure and still begin.")
            ui.waitFor { routeOf(toolbox.navigationEvents.value) == quote.route(ContentTrackingSection.TOOLBOX) }
            // a best selfie the user makes joins the row: its card (ImageTitleCardContent) captions its blurred photo
            // with its strengths
            runBlocking { component.zendaRixDataSourceProvider.get().insertOrUpdate(HomeTool.ZendaRix(role = "Friend", strengths = listOf("Calm", "Kind"))) }
            ui.waitFor { ui.texts().contains("Calm · Kind") }
        } finally {
            ui.close()
        }
    }

    @Test(timeout = 180_000)
    fun breathingExercisesAreListedSavedSetUpExplainedAndPractised() {
        // the five exercises; saving one
        val list = BreatheViewModel(tools, log)
        val exercises = list.state.tools.await { it.size == 5 }
        list.onToggleBookmark(exercises.first { it.id == "breathe_box" })
        list.state.bookmarks.await { it.containsKey("breathe_box") }
        list.onNavToBreatheDetailScreen("breathe_box")
        assertTrue(routeOf(list.navigationEvents.value)!!.startsWith("tools/breathing/detail/breathe_box"))

        // the detail keeps the chosen speed and duration in the settings, and starts the practice
        val detail = BreatheDetailViewModel(AppComponent.getSettingsHelper(component), tools, SavedStateHandle(mapOf("toolId" to "breathe_box")), log)
        assertEquals("breathe_box", detail.uiState.toolItem?.id)
        detail.uiState.onSetSpeed.invoke(BreatheRequest.MEDIUM)
        detail.uiState.settings.await { it.breathSpeed == BreatheRequest.MEDIUM }
        detail.uiState.onSaveBreatheSettings.invoke(120L, false)
        detail.uiState.settings.await { it.breathSeconds == 120L && !it.hapticFeedbackEnabled }
        detail.uiState.onBeginClick.invoke()
        assertTrue(routeOf(detail.navigationEvents.value)!!.startsWith("tools/breathing/practice/breathe_box?breathSeconds=120"))

        // the about screen explains the exercise
        val about = BreatheAboutViewModel(tools, SavedStateHandle(mapOf("toolId" to "breathe_box")))
        assertEquals("breathe_box", about.stateHolder.toolState.await { it != null }?.id)

        // the practice plays the exercise's clips on the app's player
        val player = component.exoPlayerProvider.get()
        val practice = BreathePracticeViewModel(
            player, component.zalvaDorRepositoryProvider.get(), log, tools,
            SavedStateHandle(mapOf("toolId" to "breathe_box", "breathSeconds" to "60", "breathSpeed" to BreatheRequest.NORMAL)),
        )
        practice.sessionFlow.await { it?.id == "breathe_box" }
        screen.waitFor { practice.playerState.value != null }
        // intro, 4 breaths of 15 s, the outro clip and 5 shared outro clips
        assertEquals(1 + 4 + 6, player.mediaItemCount)
    }

    @Test(timeout = 180_000)
    fun toolboxSearchAndRethinkListTheTools() {
        // the six rethink tools, one saved
        val rethink = RethinkViewModel(tools, log)
        val rethinkTools = rethink.uiState.tools.await { it.size == 6 }
        rethink.uiState.toggleToolBookmark.invoke(rethinkTools.first())
        rethink.uiState.bookMarks.await { it.containsKey(rethinkTools.first().id) }

        // searching "box" finds the box breathing exercise; opening it goes to its detail
        val search = SearchToolViewModel(log, SavedStateHandle(), tools)
        search.uiState.onQueryChange.invoke("box")
        val found = search.uiState.toolsState.await { list -> list.any { it.id == "breathe_box" } }
        // the search screen lists it under the theme strip, not a screen further down
        val ui = ScreenDriver(size = 1080 to 2200)
        try {
            ui.show { SearchToolContent(search.uiState) }
            ui.waitFor { ui.textNode("Box Breathing") != null }
        } finally {
            ui.close()
        }
        search.uiState.onSearchTool.invoke(found.first { it.id == "breathe_box" })
        assertTrue(routeOf(search.navigationEvents.value)!!.startsWith("tools/breathing/detail/breathe_box"))
        // the query, trimmed, is matched in titles and descriptions ignoring case; the rest is left out
        search.uiState.onQueryChange.invoke("  focus your MIND ")
        search.uiState.toolsState.await { list -> list.any { it.id == "breathe_box" } && list.all { (it.title + it.description).contains("focus your mind", true) } }

        // the toolbox shows the saved tool and opens a theme
        val toolbox = ToolsViewModel(
            component.exoPlayerProvider.get(), AppComponent.getSettingsHelper(component), component.quoteCategoryRepositoryProvider.get(),
            toolstate.ToolStateHolder(), NoEditor, SharedCyvaToRepository(),
            tools, log, quotes,
        )
        toolbox.uiState.favoriteTools.await { list -> list.any { it.id == rethinkTools.first().id } }
        // saving one more tool scrolls the toolbox row back to its start (the row stays collected meanwhile)
        val row = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { toolbox.uiState.favoriteTools.collect {} }
        toolbox.uiState.onToggleBookmark.invoke(rethinkTools[1])
        assertEquals(ToolsViewModel.ToolsEvent.ScrollToolBox, screen.awaitValue(toolbox.eventFlow) { it == ToolsViewModel.ToolsEvent.ScrollToolBox })
        row.cancel()
        toolbox.uiState.onClickCategoryTool.invoke(ToolTheme.BREATHE)
        assertEquals("tools/breathe", routeOf(toolbox.navigationEvents.value))

        // the burn tool tapped in the hero opens without the draft left from before
        toolbox.sharedCyvaToRepository.save(HomeTool.CyvaToTool(title = "Old draft"))
        toolbox.uiState.onClickTool.invoke(tools.getDefaultTool("burn_negative", ToolTheme.BEST_SELF)!!, ContentTrackingSection.HERO)
        assertEquals(null, toolbox.sharedCyvaToRepository.cyvaTo().value)
    }

    @Test(timeout = 120_000)
    fun searchScreenShowsTheGivenViewModel() {
        // the search screen draws the view model its caller hands it (a plain activity has no factory for another)
        val search = SearchToolViewModel(log, SavedStateHandle(), tools)
        search.uiState.onQueryChange.invoke("box")
        search.uiState.toolsState.await { list -> list.any { it.id == "breathe_box" } }
        val ui = ScreenDriver(size = 1080 to 2200)
        try {
            ui.show { SearchToolScreen(androidx.navigation.compose.rememberNavController(), search) }
            ui.waitFor { ui.textNode("Box Breathing") != null }
        } finally {
            ui.close()
        }
    }

    /** The best-selfie editor state the toolbox only clears (its holder belongs to the best-self tools). */
    private object NoEditor : editor.toolbar.state.EditorHost {
        private val none = MutableStateFlow<Any?>(null)
        override fun setEditor(editor: Editor?) {}
        override fun setText(text: String?) {}
        override fun setZendaRix(home: HomeTool.ZendaRix?) {}
        override fun setItems(list: MutableList<String>?) {}
        override fun setTrackingAction(tags: ContentTrackingAction?) {}
        override fun setValue(value: String?) {}
        override fun clear() {}
        override fun getLeftPane(): StateFlow<Editor> = kotlinx.coroutines.flow.MutableStateFlow(Editor.Transition)
        override fun getRightPane(): StateFlow<HomeTool.ZendaRix?> = kotlinx.coroutines.flow.MutableStateFlow(null)
        override fun getBottomPane(): StateFlow<ContentTrackingAction?> = kotlinx.coroutines.flow.MutableStateFlow(null)
    }
}
