package org.lanmenia.telviren.friends

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavDeepLinkRequest
import androidx.test.core.app.ActivityScenario
import androidx.navigation.NavDestination
import androidx.test.core.app.ApplicationProvider
import app.friends.FriendInviteRoute
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Tapping a friend-activity push opens the friends tab through a concrete link (no invite-pattern
 * placeholders that the tab would look up as a friend code), from the app's start.
 */
@RunWith(AppTestRunner::class)
class FriendActivityPushTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test(timeout = 120000)
    fun friendActivityPushOpensTheFriendsTab() {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("local@fcm")
                .addData("notifType", "friend_activity")
                .addData("title", "Bob nudged you")
                .addData("body", "How are you?")
                .build(),
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        // The friends tab's destination, as the graph registers it, takes the link, and no friend code comes with it
        val friendsTab = NavDestination("composable").apply {
            route = FriendInviteRoute.route
            FriendInviteRoute.navArguments.forEach { addArgument(it.name, it.argument) }
            FriendInviteRoute.deepLinks.forEach { addDeepLink(it) }
        }
        assertTrue(opened.data.toString(), friendsTab.hasDeepLink(NavDeepLinkRequest(opened)) && "{" !in opened.data.toString())
        // Tapped, it starts the app on the friends tab (signed out: its get-started content)
        AppStartTest.markOnboarded()
        ActivityScenario.launch<MainActivity>(opened).use {
            compose.waitUntil(60_000) {
                compose.onAllNodesWithTag("friends_home", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() ||
                    compose.onAllNodesWithText(app.getString(R.string.how_it_works)).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
