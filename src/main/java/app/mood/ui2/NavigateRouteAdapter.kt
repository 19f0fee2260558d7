/*
 * Turns a tap into a view-model navigation call, with the behaviour chosen by kind. Kind 0 maps a
 * ToolTheme to a route string and hands it to ToolsViewModel.navigateTo. Any other kind builds a
 * friend close-up route with a query string taken from a Friend and hands it to
 * FriendHomeViewModel.navigateTo. Both branches pass false as the second navigateTo argument.
 */
package app.mood.ui2

import app.quaravia.QuaraViaRoutes
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import app.imagine.ImagineToolRoute
import app.journal.JournalToolRoute
import app.quotes.nav.QuotesRoute
import app.read.ReadToolRoute
import app.navigation.buildQueryString
import app.util.toEpochMillis
import java.net.URLEncoder
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

class NavigateRouteAdapter(private val kind: Int, private val receiver: Any) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (this.kind) {
            0 -> {
                val t = args as ToolTheme
                val viewModel = receiver as ToolsViewModel
                // the route depends on the theme's position in ToolTheme
                val route = when (t.ordinal) {
                    4 -> ReadToolRoute.route
                    5 -> QuotesRoute.buildRoute(null, 0, null)
                    // These four ordinals share one video tool route with the theme's toString()
                    // embedded, so a theme printing as X gives tools/videoTool/X.
                    6, 8, 10, 11 -> "tools/videoTool/$t"
                    7 -> ImagineToolRoute.route
                    9 -> JournalToolRoute.route
                    else -> {
                        // Every ordinal not listed above (0 to 3, or anything above 11) clears all
                        // three shared repositories before it returns the QuaraVia route.
                        viewModel.sharedGratefulRepository.clear()
                        viewModel.sharedCyvaToRepository.clear()
                        viewModel.sharedZendaRixRepository.clear()
                        QuaraViaRoutes.route
                    }
                }
                viewModel.navigateTo(route, false)
            }
            else -> {
                val item = args as Friend
                val viewModel = receiver as FriendHomeViewModel
                // Moods are read by position: the first entry becomes moodId and the second
                // becomes secondMoodId. An empty or one-element list gives null for each missing
                // one.
                val today = item.friendLastCheckInMoods.firstOrNull()
                val yesterday = item.friendLastCheckInMoods.getOrNull(1)
                // connectedSince stays 0 unless the status is ACCEPTED and createdAt is set, so a
                // pending friend with a date still sends 0.
                val connectedSince =
                    if (item.status == FriendshipStatus.ACCEPTED &&
                        item.createdAt != null
                    ) item.createdAt.toEpochMillis() else 0L
                // A missing sharedAt is sent as 0 in the same way.
                val lastSharedTime = item.sharedAt?.toEpochMillis() ?: 0L
                viewModel.navigateTo(
                    "friend/closeUp?" + buildQueryString(
                        "documentId" to item.uid,
                        "friendId" to item.friendId,
                        "friendName" to URLEncoder.encode(item.name, "UTF-8"),
                        "picturePath" to URLEncoder.encode(item.imagePath, "UTF-8"),
                        "moodId" to today?.id,
                        "secondMoodId" to yesterday?.id,
                        "connectedSince" to connectedSince,
                        "lastSharedTime" to lastSharedTime,
                    ),
                    false,
                )
            }
        }
    }
}
