package org.lanmenia.telviren.checkindetail

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity

/** The check-in tab from the app's start: with the AI on and its instructions not shown yet, the reflect tooltip shows. */
@RunWith(AppTestRunner::class)
class CheckInFeedTooltipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test(timeout = 120_000)
    fun reflectTooltipShowsOnTheFirstCheckInsReflectAction() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        runBlocking(Dispatchers.IO) {
            component.reflectRepositoryProvider.get().save(AiSettings(isAIEnabled = true))
            val moods = component.moodRepositoryProvider.get().getAllMoods()
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = moods[2].id, comment = "a day"), null, emptyList(), 0, 0, 0)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // the card stands below the feed's header (greeting, mood ring, new check-in button): scroll the feed to it
            val feed = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("More")))
            compose.waitUntil(60_000) { runCatching { feed.performScrollToNode(hasText("You felt")) }.isSuccess }
            // the card's Reflect action, then (DisplayReflectTooltip, 1 s later) the tooltip over it: a "Reflect" text
            // that is not a button
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("Reflect") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("Reflect") and !hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // the header's two pills (the first commit's NuxStepButtons): the counts (unique feelings; today's check-ins,
            // which opens the streak)
            feed.performScrollToNode(hasText("Unique feelings (1)"))
            compose.onNode(hasText("Today (1)")).performClick()
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("Your streak")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
